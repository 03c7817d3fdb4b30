/*
 * Binds history-message rows for a load-more list: data rows get their own view holder and
 * binding, and other view types fall back to the base adapter. Each bound row shows the nickname
 * in bold, the article text, a round avatar and a time label. A click hands the row's item to
 * HistoryMessageClickLambda. The time label compares the local calendar day of operateTime with
 * today's, using the Calendar, Date and formatter kept on each view holder.
 */
package app.my.message

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.onClick
import app.ui.loadmore.LoadMoreAdapter
import app.util.AppUtils
import app.util.DateUtils
import androidx.core.content.ContextCompat
import com.dordetro.health2.R
import com.dordetro.jue.been.HistoryMessageInfo
import com.dordetro.jue.databinding.ItemHistoryMessageListBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HistoryMessageAdapter(val context: Context) : LoadMoreAdapter<HistoryMessageInfo>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // 11：数据条目的类型
        if (viewType == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            val itemBinding =
                ItemHistoryMessageListBinding.inflate(LayoutInflater.from(context), parent, false)
            return HistoryMessageViewHolder(itemBinding)
        }
        // The load-more footer and any other view type are created by the base class.
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Only data rows are bound here; other types get nothing from this override.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, type: Int) {
        if (type == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            val messageViewHolder = viewHolder as HistoryMessageViewHolder
            val messageInfo = getItem(position)
            messageViewHolder.itemBinding.root.onClick(handler = HistoryMessageClickLambda(this, messageInfo))

            // 设置用户名
            messageViewHolder.itemBinding.tvUserName.text = messageInfo.nickname
            messageViewHolder.itemBinding.tvUserName.setTextColor(
                ContextCompat.getColor(context, R.color.text_primary)
            )
            // Color and typeface are set on every bind, so a recycled holder carries no styling
            // over from another row.
            messageViewHolder.itemBinding.tvUserName.typeface = Typeface.DEFAULT_BOLD
            // 信息
            messageViewHolder.itemBinding.tvEvent.visibility = View.INVISIBLE
            // 详细内容
            messageViewHolder.itemBinding.tvContent.text = messageInfo.article
            // 加载头像图片
            AppUtils.loadImage(
                messageViewHolder.itemBinding.ivAvatar,
                messageInfo.headUrl,
                AppUtils.dp(28f).toInt(),
                true,
                R.drawable.ic_placeholder_avatar
            )
            // The unread dot stays hidden in history rows.
            messageViewHolder.itemBinding.ivMessage.visibility = View.GONE
            // 跟创建时间进行比较，来显示时间显示的格式
            messageViewHolder.calendar.timeInMillis = messageInfo.operateTime
            // Local day number: UTC millis plus zone and daylight offsets, divided by the ms in a
            // day. For example, 23:30 UTC with an 8-hour offset is 07:30 local, one day number
            // past the UTC day.
            val create_day =
                messageViewHolder.calendar.let { (it.timeInMillis + it[Calendar.ZONE_OFFSET] + it[Calendar.DST_OFFSET]) / 86400000L }
            // The same Calendar is reused for now, so create_day must be read before this line
            // overwrites it.
            messageViewHolder.calendar.timeInMillis = System.currentTimeMillis()
            val current_day =
                messageViewHolder.calendar.let { (it.timeInMillis + it[Calendar.ZONE_OFFSET] + it[Calendar.DST_OFFSET]) / 86400000L }
            if (current_day == create_day) {
                messageViewHolder.date.time = messageInfo.operateTime
                messageViewHolder.itemBinding.tvTime.text = DateUtils.formatTime(
                    messageViewHolder.date
                )
            } else if (current_day - 1 == create_day) {
                // The yesterday branch leaves date untouched because nothing is formatted.
                messageViewHolder.itemBinding.tvTime.text = "昨天"
            } else {
                messageViewHolder.date.time = messageInfo.operateTime
                messageViewHolder.itemBinding.tvTime.text = messageViewHolder.dateFormat.format(
                    messageViewHolder.date
                )
            }
        }
    }

    inner class HistoryMessageViewHolder(val itemBinding: ItemHistoryMessageListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Each holder keeps its own Calendar, Date and formatter and reuses them on every bind, so
         * binding allocates none of them.
         */
        val calendar: Calendar = Calendar.getInstance()
        val date = Date()
        val dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    }
}
