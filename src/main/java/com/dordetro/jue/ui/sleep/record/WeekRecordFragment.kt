/*
 * Lists weekly sleep reports in pages of ten and opens WeekRecordDetailActivity with the tapped
 * report. requestData posts the current page number, parses a WeekRecordListInfoResp and then
 * replaces the list on page 1, appends on later pages, or shows an empty layout; pageIndex is the
 * state carried between calls. The first load runs the first time the fragment becomes visible to
 * the user, and updateReceiver starts a fresh load from page one whenever it receives a broadcast.
 * WeekRecordAdapter binds each report row and its chart.
 */
package com.dordetro.jue.ui.sleep.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.WeekRecordListInfo
import com.dordetro.jue.been.WeekRecordListInfoResp
import com.dordetro.jue.databinding.FragmentWeekRecordBinding
import com.dordetro.jue.databinding.ItemWeekRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyWeekBinding
import com.rxjava.rxlife.RxLife
import d.w.t
import main.app.common.dateFormat
import main.app.common.sharedDate
import main.app.common.shortDateFormat
import app.base.BaseFragment
import main.base.core.util.formatSleepTime
import app.util.LogUtils.log
import main.base.core.view.list.adapter.BaseCategoryAdapter
import main.base.core.view.list.adapter.BaseMultiAdapter
import main.base.core.view.list.adapter.ItemClickListener
import app.ui2.onClick

/**
 * Description： 周报
 */
class WeekRecordFragment : BaseFragment<FragmentWeekRecordBinding>() {

    /**
     * Page sent with the next request, starting at 1; a load-more call raises it before sending
     * and a fresh load resets it to 1.
     */
    var pageIndex = 1
    /**
     * Set after the first visible load so later visibility changes do not fetch again; broadcasts
     * to updateReceiver still reload.
     */
    var hasLoaded = false

    lateinit var adapter: WeekRecordAdapter

    override fun initView() {
        binding.rvMyWeekRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = WeekRecordAdapter(requireContext())
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(adapter: BaseMultiAdapter<*>, view: View, position: Int, itemdata: Any) {
                val itemData = itemdata as WeekRecordListInfo
                startActivity(
                    Intent(requireContext(), WeekRecordDetailActivity::class.java)
                        .putExtra("week_detail_info", itemData)
                )
            }

        })
        binding.rvMyWeekRecord.adapter = adapter
        adapter.emptyText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
        adapter.itemSpacing = 0

        // Computed once and captured by the listener below, so each state view inflated later
        // reuses the same value.
        val offset = t.H(208f).toInt()
        binding.multiStateView.setStateListener(object : MultiStateView.StateListener {
            override fun onStateChanged(state: Int) {

            }

            override fun onStateInflated(state: Int, view: View) {
                // fill the screen below the header area
                val layoutParams = view.layoutParams
                layoutParams.height = t.N() - offset - t.H(86f).toInt()
            }

        })
        // activity?.let skips the call while the fragment has no activity; onDestroy passes the
        // same receiver to t.b1 through the activity.
        activity?.let { t.z0(it, updateReceiver, "com.dordetro.jue.action.ACTION_UPDATE_HOME") }
    }

    /**
     * A new empty layout is inflated on every call and given to the adapter, then the state view
     * is set to 0, the same state used after a successful first page, so the list area is what
     * displays the empty layout.
     */
    fun showEmptyView() {
        val binding: LayoutLoadEmptyWeekBinding = LayoutLoadEmptyWeekBinding.inflate(layoutInflater)
        adapter.emptyView = binding.root
        this@WeekRecordFragment.binding.multiStateView.setViewState(0)
    }

    /**
     * A fresh load also sets the state view to 3 before sending; e.g. after pages 1–3 were loaded,
     * a refresh sends page=1 and the reply replaces all rows.
     */
    fun requestData(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            pageIndex++
        } else {
            pageIndex = 1
            binding.multiStateView.setViewState(3)
        }
        RxHttp.postJson("https://www.sleepapp.example/sleepUp/report/week/list")
            .addParam("page",pageIndex)
            .addParam("size",10)
            .applyParser(WeekRecordListInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<WeekRecordListInfoResp>() {
                override fun call(httpResult: HttpResult<WeekRecordListInfoResp>) {
                    kotlin.run {
                        // "M0001" marks a successful response
                        if (httpResult.code == "M0001") {
                            val data = httpResult.data
                            // Only page 1 chooses between the list and the empty layout: a null
                            // data object or a null or empty respList shows the empty layout,
                            // while a non-empty one first clears any earlier empty view so it does
                            // not linger behind the rows.
                            if (pageIndex == 1) {
                                if (data != null && data.respList != null && data.respList.isEmpty()
                                    .not()
                                ) {
                                    adapter.emptyView = null
                                    adapter.setItems(data.respList)
                                    binding.multiStateView.setViewState(0)
                                } else {
                                    showEmptyView()
                                }
                            } else {
                                // Later pages are appended as returned, and data?.respList may be
                                // null here; a non-success code on any page, not just the first,
                                // switches to the empty layout.
                                adapter.appendItems(data?.respList)
                            }
                        } else {
                            showEmptyView()
                        }
                    }
                }

            })
    }


    /**
     * Adds view type 11 for report rows on top of BaseCategoryAdapter; other view types are
     * created by the base class, but this bindViewHolder does nothing for them.
     */
    class WeekRecordAdapter(val context: Context) : BaseCategoryAdapter<WeekRecordListInfo>(context) {

        /**
         * Both overrides only forward to the base class.
         */
        override fun appendItems(list: List<WeekRecordListInfo?>?) {
            super.appendItems(list)
        }

        override fun setItems(list: List<WeekRecordListInfo?>?) {
            super.setItems(list)
        }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            // 11 is the week record item type
            if (viewType == 11) {
                val myViewHolder = viewHolder as WeekRecordViewHolder
                val itemdata: WeekRecordListInfo = getData(position)
                // sharedDate is set twice in a row: the start is formatted with dateFormat, then
                // the end with shortDateFormat, each before the next overwrite.
                sharedDate.time = itemdata.start
                myViewHolder.itemBinding.tvStartDay.text = dateFormat().format(sharedDate)
                sharedDate.time = itemdata.end
                myViewHolder.itemBinding.tvEndDay.text = "-" + shortDateFormat.value.format(sharedDate)
                myViewHolder.itemBinding.tvWeekRecordSleepHour.text = itemdata.avgTime.toLong().formatSleepTime()
                myViewHolder.itemBinding.tvWeekRecodeSleepEffect.text = itemdata.avgGrade.toString()
                myViewHolder.itemBinding.tvWeekDeepSleepRatio.text = itemdata.avgEffect.toString()
                // The click handler is set on each bind, so a recycled row opens the report it
                // currently shows, not the one it showed before.
                myViewHolder.itemBinding.root.onClick {
                    context.startActivity(
                        Intent(context, WeekRecordDetailActivity::class.java)
                            .putExtra("week_detail_info", itemdata)
                    )
                }
                // INVISIBLE keeps the row's height when the week is not exactly seven entries;
                // VISIBLE is set again below because a recycled holder may carry the hidden state
                // from an earlier row.
                if (itemdata.detailList == null || itemdata.detailList!!.size != 7) {
                    myViewHolder.itemBinding.slideWeekChartView.visibility = View.INVISIBLE
                    return
                }
                myViewHolder.itemBinding.slideWeekChartView.visibility = View.VISIBLE
                myViewHolder.itemBinding.slideWeekChartView.setData(itemdata.detailList,7)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 11) {
                val binding: ItemWeekRecordBinding = ItemWeekRecordBinding.inflate(LayoutInflater.from(context),parent,false)
                return WeekRecordViewHolder(binding)
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        @SuppressLint("SetTextI18n")
        inner class WeekRecordViewHolder(val itemBinding: ItemWeekRecordBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * The first call with isVisibleToUser true loads page one; every later call is skipped because
     * hasLoaded is then true.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser and hasLoaded.not()) {
            requestData(false)
            hasLoaded = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let { t.b1(it, updateReceiver) }
    }

    /**
     * Each broadcast it receives calls requestData with its default false, which resets to page
     * one and replaces whatever pages were already shown.
     */
    val updateReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            log("updateMyPostReceiver")
            requestData()
        }

    }

}
