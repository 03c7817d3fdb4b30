/*
 * Lists daily sleep reports in a load-more RecyclerView, ten per request. loadRecords posts a page
 * number to the day-list endpoint. A first-page reply either replaces the adapter data or, when it
 * is empty or unsuccessful, puts an empty-state header into the list. Later pages are appended.
 * The page counter is shared between requests and their replies, so a stale load-more reply is
 * dropped and a failed one rolls the counter back. Each row opens the day detail activity with its
 * record id.
 */
package com.dordetro.jue.ui.sleep.record

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.callback.ResourceConstants
import app.main.callback.record.DayRecordRefreshListener
import app.ui.loadmore.LoadMoreAdapter
import app.util.DateUtils
import app.ui2.onClick as click
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.DayRecordListInfo
import com.dordetro.jue.been.Kang2sDayRecordListInfo
import com.dordetro.jue.databinding.Kang2sFragmentDayRecordBinding
import com.dordetro.jue.databinding.Kang2sItemDayRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyDayBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils

class Kang2sDayRecordFragment : BaseFragment<Kang2sFragmentDayRecordBinding>() {

    lateinit var adapter: DayRecordAdapter
    /**
     * Last page requested, counted from 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    var page = 1

    override fun initView() {
        binding.rvDayRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = DayRecordAdapter(requireContext()).apply {
            setOnLoadMoreListener(DayRecordRefreshListener(this@Kang2sDayRecordFragment))
            binding.rvDayRecord.adapter = this
            noMoreText = getString(R.string.text_already_end)
            textColor = ContextCompat.getColor(requireContext(), R.color.white)
            dividerColor = Color.TRANSPARENT
        }
        // 208 dp of screen height is kept out of the state view's height; MultiStateHeightListener
        // does the sizing.
        val mMultiStateHeight = AppUtils.dp(208f).toInt()
        binding.multiStateView.setStateListener(MultiStateHeightListener(mMultiStateHeight))
    }

    override fun initData() {
        loadRecords(false)
    }

    /**
     * Wraps the empty-day layout in a full-width frame with 24 dp top padding and sets it as the
     * adapter header. It then switches to the content state, so the empty message shows inside the
     * list rather than as a separate state.
     */
    fun showEmptyHeader() {
        val root = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, AppUtils.dp(24f).toInt(), 0, 0)
        }
        LayoutLoadEmptyDayBinding.inflate(layoutInflater, root, true)
        adapter.headerView = root
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    /**
     * A refresh resets page to 1 and shows the loading state, while a load-more advances page
     * first; after pages 1 and 2 have loaded, a load-more sends page 3.
     */
    fun loadRecords(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        // Snapshot of the page this request asks for, because page itself may change before the
        // reply arrives.
        val requestPage = page
        RxHttp.postJson("https://www.sleepreport.example/sleepUp/report/day/list")
            .addParam("page", page)
            .addParam("size", 10)
            .applyParser(Kang2sDayRecordListInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<Kang2sDayRecordListInfo>() {
                override fun call(result: HttpResult<Kang2sDayRecordListInfo>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    // Only code "M0001" counts as success. Any other code shows the empty header on
                    // a refresh; a failed load-more keeps the list and asks for its page again.
                    if (result.code == "M0001") {
                        // Null data and a null list are both treated as an empty first page.
                        val respList = result.data?.respList
                        if (requestPage == 1) {
                            if (respList.isNullOrEmpty()) {
                                showEmptyHeader()
                            } else {
                                // Removes any empty header left by an earlier empty refresh before
                                // the rows are shown.
                                adapter.headerView = null
                                adapter.setData(respList)
                                binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                            }
                        } else {
                            // Pages after the first are added after the rows already shown.
                            adapter.appendData(respList)
                        }
                    } else if (isLoadMore) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again; the adapter's loading flag is also cleared.
                        page--
                        adapter.loading = false
                    } else {
                        showEmptyHeader()
                    }
                }
            })
    }

    // Sizes the state view to the screen height minus the reserved space
    class MultiStateHeightListener(private val reservedHeight: Int) : MultiStateView.StateListener {

        /**
         * Example: a screen height of 2000 px, a reserved 624 px (208 dp at density 3) and 258 px
         * for 86 dp give each inflated state view a height of 1118 px.
         */
        override fun onStateInflated(state: Int, view: View) {
            // Recomputed from AppUtils.screenHeight() each time onStateInflated is called. The 86f term is subtracted
            // along with the reserved height.
            val targetHeight = AppUtils.screenHeight() - reservedHeight - AppUtils.dp(86f).toInt()
            view.layoutParams.height = targetHeight
        }

        /**
         * Changing state needs no resizing; only inflation sets the height.
         */
        override fun onStateChanged(state: Int) {}
    }

    /**
     * Adds row type 11 on top of LoadMoreAdapter; any other view type is created and bound by the
     * base class.
     */
    class DayRecordAdapter(context: Context) : LoadMoreAdapter<DayRecordListInfo>(context) {
        val adapterContext: Context = context

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 11) {
                return DayRecordViewHolder(Kang2sItemDayRecordBinding.inflate(LayoutInflater.from(adapterContext), parent, false))
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemType: Int) {
            if (itemType == 11) {
                val viewHolder = holder as DayRecordViewHolder
                val item = getItem(position)
                // ResourceConstants.currentDate is one shared Date reused for each format call, so
                // its time is set right before each call. The date label uses the end time, so a
                // night that crosses midnight is dated by the day it ended.
                ResourceConstants.currentDate.time = item.end
                viewHolder.binding.tvSleepEndHr.text = DateUtils.formatTime(ResourceConstants.currentDate)
                ResourceConstants.currentDate.time = item.start
                viewHolder.binding.tvSleepStart.text = DateUtils.formatTime(ResourceConstants.currentDate)
                // Duration is the millisecond difference; a start at 23:00 and an end at 07:00 the
                // next day pass 28,800,000 ms (8 hours) to formatHours.
                viewHolder.binding.tvSleepHours.text = DateUtils.formatHours(item.end - item.start)
                ResourceConstants.currentDate.time = item.end
                viewHolder.binding.tvDate.text = ResourceConstants.dateFormat.format(ResourceConstants.currentDate)
                viewHolder.binding.tvDaySleepGrade.text = item.grade.toString()
                // Only helper value 1 shows the effect percentage in white; any other value shows
                // +0% in grey with the not-enabled label.
                if (item.helper == 1) {
                    viewHolder.binding.tvDaySleepEffect.text = "+${item.effect}%"
                    viewHolder.binding.tvDaySleepEffect.setTextColor(Color.WHITE)
                    viewHolder.binding.tvDaySleepEffectDes.text = "助眠效果"
                } else {
                    viewHolder.binding.tvDaySleepEffect.text = "+0%"
                    viewHolder.binding.tvDaySleepEffect.setTextColor(Color.parseColor("#999999"))
                    viewHolder.binding.tvDaySleepEffectDes.text = "未开启助眠"
                }
                // The ring chart is drawn from the same grade shown as text above.
                viewHolder.binding.annularChartView.setData(item.grade!!)
                // The listener captures this position's item, so a recycled holder opens the
                // record it currently shows.
                viewHolder.binding.root.click {
                    adapterContext.startActivity(
                        Intent(adapterContext, Kang2sDayRecordDetailActivity::class.java)
                            .putExtra("recordId", item.id)
                    )
                }
            }
        }

        @SuppressLint("SetTextI18n")
        inner class DayRecordViewHolder(val binding: Kang2sItemDayRecordBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        val defaultCode = 0
    }
}
