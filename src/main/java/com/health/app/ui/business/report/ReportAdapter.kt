package com.health.app.ui.business.report

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R
import com.dordetro.health2.been.BrainHealthBottom
import com.dordetro.health2.been.BrainHealthCount
import com.dordetro.health2.been.BrainHealthItem
import core.base.framework.widget.recycler.model.ReportItem

/**
 * The health report list: the header view, then the rows (group counts, items, the bottom note).
 * Tapping an item shows or hides its detail (the item's child rows).
 */
class ReportAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** An item's detail row. */
    class Detail(val item: BrainHealthItem)

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    var headerView: View? = null

    /** The report's rows, as built by the report. */
    var brainHealthItemList: List<ReportItem<BrainHealthItem>> = emptyList()

    /** The rows that can be expanded. */
    var itemList: List<ReportItem<BrainHealthItem>> = emptyList()

    private val displayItems = ArrayList<Any>()

    /** Adds [item] to [acc], followed by its children when [expanded]. */
    fun appendItem(acc: MutableList<Any>, item: ReportItem<*>, expanded: Boolean) {
        acc.add(item)
        if (expanded) item.getChildList().forEach { acc.add(if (it is BrainHealthItem) Detail(it) else it!!) }
    }

    fun setDisplayItems(list: List<Any>) {
        displayItems.clear()
        displayItems.addAll(list)
    }

    private val headerCount get() = if (headerView == null) 0 else 1

    override fun getItemCount() = headerCount + displayItems.size

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount) return TYPE_HEADER
        return when (displayItems[position - headerCount]) {
            is BrainHealthCount -> TYPE_COUNT
            is BrainHealthItem -> TYPE_ITEM
            is Detail -> TYPE_DETAIL
            else -> TYPE_BOTTOM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) return Holder(headerView!!)
        val layout = when (viewType) {
            TYPE_COUNT -> R.layout.item_report_count
            TYPE_ITEM -> R.layout.item_report_item
            TYPE_DETAIL -> R.layout.item_report_detail
            else -> R.layout.item_report_bottom
        }
        return Holder(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < headerCount) return
        val view = holder.itemView
        when (val row = displayItems[position - headerCount]) {
            is BrainHealthCount -> view.findViewById<TextView>(R.id.tv_count).text =
                if (row.isNormal) "正常（${row.count}项）" else "需要关注（${row.count}项）"
            is BrainHealthItem -> {
                view.findViewById<ImageView>(R.id.iv_icon).run {
                    visibility = if (row.headImg == -1) View.GONE else View.VISIBLE
                    if (row.headImg != -1) setImageResource(row.headImg)
                }
                view.findViewById<TextView>(R.id.tv_name).text = row.name
                view.findViewById<TextView>(R.id.tv_value).text =
                    if (row.value == -1) "" else "${row.value}（${row.rangeList.joinToString("-")}）"
                view.findViewById<TextView>(R.id.tv_status).text = row.status
                view.setOnClickListener { toggle(row) }
            }
            is Detail -> {
                view.findViewById<TextView>(R.id.tv_tip).text = row.item.tipTitle
                view.findViewById<TextView>(R.id.tv_source).run {
                    visibility = if (row.item.source == null) View.GONE else View.VISIBLE
                    text = row.item.source
                }
            }
            is BrainHealthBottom -> view.findViewById<TextView>(R.id.tv_bottom).text =
                "本次共评估${brainHealthItemList.count { it is BrainHealthItem }}项，结果仅供参考，如有不适请及时就医"
        }
    }

    private fun toggle(item: BrainHealthItem) {
        if (item !in itemList) return
        val at = displayItems.indexOfFirst { it === item }
        val children = item.getChildList().size
        val open = at + 1 < displayItems.size && displayItems[at + 1] is Detail
        if (open) {
            repeat(children) { displayItems.removeAt(at + 1) }
            notifyItemRangeRemoved(headerCount + at + 1, children)
        } else {
            displayItems.addAll(at + 1, item.getChildList().map { Detail(it) })
            notifyItemRangeInserted(headerCount + at + 1, children)
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COUNT = 1
        const val TYPE_ITEM = 2
        const val TYPE_DETAIL = 3
        const val TYPE_BOTTOM = 4
    }
}
