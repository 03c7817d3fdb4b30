/*
 * Turns each DreamlandInfo into one row of the dreamland board. Rows of view type
 * LoadMoreAdapter.TYPE_LOAD_ITEM are inflated and filled here, and every other type is built by
 * LoadMoreAdapter itself. Tapping the dream text flips the item's expansion flag and redraws only
 * that row.
 */
package app.health.main.ui.record.dreamland

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadmore.LoadMoreAdapter
import app.ui2.onClick
import app.util.DateUtils
import com.dordetro.health2.R
import com.dordetro.health2.been.DreamlandInfo
import java.util.Date

/** Rows of the dreamland board: author (or 匿名), time, the dream text (tap to expand), reads and likes. */
class DreamlandAdapter(context: Context) : LoadMoreAdapter<DreamlandInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            DreamlandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dreamland, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType != LoadMoreAdapter.TYPE_LOAD_ITEM) return
        val info = getItem(position)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_nickname).text =
            if (info.anonymity) "匿名" else info.nickname.orEmpty()
        // Date(Long) reads info.time as epoch milliseconds.
        view.findViewById<TextView>(R.id.tv_time).text = DateUtils.dateTimeFormat.format(Date(info.time))
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = info.dreamMessage
        // Collapsed text shows at most 3 lines. The flag lives on the item, so a recycled row
        // shows whatever state its current item has.
        tvContent.maxLines = if (info.expansion) Int.MAX_VALUE else 3
        view.findViewById<TextView>(R.id.tv_count).text = "阅读 ${info.readCount}  赞 ${info.likeCount}"
        tvContent.onClick {
            info.expansion = !info.expansion
            // The position is read when the tap happens, not taken from bind time, so the right
            // row is redrawn even if items moved since it was bound.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    class DreamlandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
