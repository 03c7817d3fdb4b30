/*
 * Binds the notification list: each data row shows the nickname with a bold action phrase, the
 * optional operate content, an avatar, an unread dot, a relative time label and an optional image.
 * Tapping a row opens either the dream detail or the user center, then posts a read request. Its
 * ReadMessageCallback sets msgReadState to 1 and refreshes the row through updateItem. Each view
 * holder owns a Calendar, Date and formatter that are reused on every bind.
 */
package app.my.message

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.ui.loadmore.LoadMoreAdapter
import app.util.AppUtils
import app.util.DateUtils
import app.ui2.setDebouncedClickListener
import com.dordetro.health2.R
import com.dordetro.jue.been.MessageInfo
import com.dordetro.jue.databinding.ItemMessageListBinding
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.dordetro.jue.ui.my.UserCenterActivity
import com.app.base.net.RxHttp
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.internals.AnkoInternals
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.view.View

class MessageAdapter(val context: Context) : LoadMoreAdapter<MessageInfo>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // 11：数据条目的类型
        if (viewType == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            val itemBinding =
                ItemMessageListBinding.inflate(LayoutInflater.from(context), parent, false)
            return MessageViewHolder(itemBinding)
        }
        // The load-more footer and any other view type are created by the base class.
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, type: Int) {
        if (type == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            val messageViewHolder = viewHolder as MessageViewHolder
            val messageInfo = getItem(position)
            // Follow messages open the user page by userInfoId; every other type, unknown ones
            // included, opens the dream page by articleId. The read request is posted on each tap,
            // even for rows already read. RxLife ties the subscription to the row's view, so it is
            // disposed when that view goes away.
            messageViewHolder.itemBinding.root.setDebouncedClickListener { view ->
                if (messageInfo.operateType != MessageInfo.TYPE_FOLLOW) {
                    // 跳转到梦境详情页面
                    AnkoInternals.internalStartActivity(
                        context,
                        DreamDetailActivity::class.java,
                        arrayOf("article_id" to messageInfo.articleId)
                    )
                } else {
                    // 跳转到用户信息详情界面
                    AnkoInternals.internalStartActivity(
                        context,
                        UserCenterActivity::class.java,
                        arrayOf("user_info_id" to messageInfo.userInfoId)
                    )
                }
                // 标记消息为已读
                RxHttp.postJson(
                    "https://api.example/sleepUp/api/my/readMsg"
                )
                    .addParam("msgReadState", 1)
                    .addParam("msgId", messageInfo.msgId)
                    .applyParser(Any::class.java).`as`(RxLife.asOnMain(messageViewHolder.itemBinding.root))
                    .subscribe(ReadMessageCallback(messageInfo, this@MessageAdapter))
            }

            // An unknown operate type gives an empty phrase, which leaves two spaces between
            // nickname and content.
            var operate: String
            operate =
                when (messageInfo.operateType) {
                    MessageInfo.TYPE_FOLLOW -> "关注了你"
                    MessageInfo.TYPE_COMMENT -> "评论了你"
                    MessageInfo.TYPE_REPLY -> "回复了你"
                    MessageInfo.TYPE_WANT_DREAM -> "想做你发布的梦"
                    MessageInfo.TYPE_DREAMED -> "做过你发布的梦"
                    MessageInfo.TYPE_COMMENT_LIKE -> "点赞你的评论"
                    else -> ""
                }
            // 设置用户名、动作、评论内容
            messageViewHolder.itemBinding.tvContent.text = SpannableString(
                StringBuilder().append(messageInfo.nickname)
                    .append(' ')
                    .append(operate)
                    .append(' ')
                    .append(messageInfo.operateContent ?: "").toString()
            )
                .run { this.setSpans(operate) }
            // 加载头像图片
            AppUtils.loadImage(
                messageViewHolder.itemBinding.ivAvatar,
                messageInfo.headUrl,
                AppUtils.dp(45f).toInt(),
                true,
                R.drawable.ic_placeholder_avatar
            )
            // msgReadState 0 means unread and shows the dot; any other value hides it.
            if (messageInfo.msgReadState == 0) {
                messageViewHolder.itemBinding.ivMessage.visibility = View.VISIBLE
            } else {
                messageViewHolder.itemBinding.ivMessage.visibility = View.GONE
            }
            // 跟创建时间进行比较，来显示时间显示的格式
            messageViewHolder.calendar.timeInMillis = messageInfo.createTime
            // This uses the same local-day number as the history list. For example, 02:00 UTC in a
            // zone 5 hours behind is 21:00 the previous local day, so the day number drops by one.
            // A day one less than today reads 昨天, and older days get MM月dd日.
            val create_day =
                messageViewHolder.calendar.let { (it.timeInMillis + it[Calendar.ZONE_OFFSET] + it[Calendar.DST_OFFSET]) / 86400000L }
            // The Calendar is reused for now only after create_day has been taken from it.
            messageViewHolder.calendar.timeInMillis = System.currentTimeMillis()
            val current_day =
                messageViewHolder.calendar.let { (it.timeInMillis + it[Calendar.ZONE_OFFSET] + it[Calendar.DST_OFFSET]) / 86400000L }
            if (current_day == create_day) {
                messageViewHolder.date.time = messageInfo.createTime
                messageViewHolder.itemBinding.tvTime.text = DateUtils.formatTime(
                    messageViewHolder.date
                )
            } else if (current_day - 1 == create_day) {
                messageViewHolder.itemBinding.tvTime.text = "昨天"
            } else {
                messageViewHolder.date.time = messageInfo.createTime
                messageViewHolder.itemBinding.tvTime.text = messageViewHolder.dateFormat.format(
                    messageViewHolder.date
                )
            }
            // A comment thumbnail wins over an emoji; the emoji is tried only when the URL is null
            // or empty.
            if (!TextUtils.isEmpty(messageInfo.commentThumbnailUrl)) {
                AppUtils.loadImage(
                    messageViewHolder.itemBinding.ivImage,
                    messageInfo.commentThumbnailUrl,
                    AppUtils.dp(8f).toInt(),
                    true,
                    R.drawable.bg_placeholder_default_image
                )
                messageViewHolder.itemBinding.ivImage.visibility = View.VISIBLE
            } else {
                // A null emoji code counts as 0 and hides the image. Code n loads emoticonList
                // entry n-1, so code 1 shows the first emoticon.
                if ((if (messageInfo.commentEmojiCode == null) 0 else messageInfo.commentEmojiCode!!.toInt()) > 0) {
                    AppUtils.loadImage(
                        messageViewHolder.itemBinding.ivImage,
                        ResourceConstants.emoticonList[messageInfo.commentEmojiCode!! - 1].id,
                        AppUtils.dp(8f).toInt(),
                        false
                    )
                    messageViewHolder.itemBinding.ivImage.visibility = View.VISIBLE
                } else {
                    messageViewHolder.itemBinding.ivImage.visibility = View.GONE
                }
            }
        }
    }

    inner class MessageViewHolder(val itemBinding: ItemMessageListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Each holder keeps its own Calendar, Date and formatter and reuses them on every bind.
         */
        val calendar: Calendar = Calendar.getInstance()
        val date = Date()
        val dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    }
}

/**
 * Bolds the first occurrence of each given text in the string and skips any text that is not
 * found. Here it bolds the action phrase, so if the nickname itself contains that phrase, the copy
 * in the nickname is bolded instead. It returns the same SpannableString for chaining.
 */
private fun SpannableString.setSpans(vararg colorTexts: String): SpannableString {
    var begin: Int
    for (op in colorTexts) {
        begin = this.toString().indexOf(op)
        if (begin >= 0) {
            this.setSpan(
                StyleSpan(Typeface.BOLD),
                begin, begin + op.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return this
}
