/*
 * Shows a paged list of weekly sleep records fetched from a web service, ten per page, and reloads
 * from page one whenever the registered broadcast arrives. The first time the fragment becomes
 * visible, setUserVisibleHint calls loadData; each reply either replaces the adapter's rows (page
 * one) or appends to them (later pages). An empty or failed first page shows an empty header
 * inside the list instead. The page counter is shared by load-more requests, refreshes and reply
 * handling, and the lateinit adapter must be set by initView before loadData, showEmptyHeader or
 * the receiver runs.
 */
package com.dordetro.jue.ui.sleep.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.callback.ResourceConstants
import app.main.callback.record.WeekDetailLauncher
import app.main.callback.record.WeekRecordRefreshListener
import app.ui.loadmore.LoadMoreAdapter
import app.util.DateUtils
import app.util.LogUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sWeekRecordListInfo
import com.dordetro.jue.been.WeekLineInfo
import com.dordetro.jue.been.WeekRecordListInfo
import com.dordetro.jue.databinding.Kang2sFragmentWeekRecordBinding
import com.dordetro.jue.databinding.Kang2sItemWeekRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyWeekBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import java.util.Date

class Kang2sWeekRecordFragment : BaseFragment<Kang2sFragmentWeekRecordBinding>() {
    /**
     * One-based number of the last requested page: raised by a load-more, reset to 1 by a refresh,
     * and lowered again when a load-more fails.
     */
    private var page = 1
    private val myPostReceiver = MyPostUpdateReceiver()
    /**
     * Makes the visibility hint start the first load once only; later loads come from load-more or
     * the broadcast.
     */
    private var hasLoaded = false
    private lateinit var adapter: WeekRecordAdapter

    companion object {
        val EMPTY = 0
    }

    override fun onVisibilityChanged(show: Boolean) {
    }

    /**
     * View type 11 gets a week record row built here; every other view type is built by
     * LoadMoreAdapter.
     */
    class WeekRecordAdapter(context: Context) :
        LoadMoreAdapter<WeekRecordListInfo>(
            context
        ) {

        companion object{
            /**
             * One Date shared by every adapter instance and reset before each format call, so
             * binding allocates no Date.
             */
            private val reusableDate = Date()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // 11 is the view type of a week record item
            return if (viewType == 11) {
                val binding =
                    Kang2sItemWeekRecordBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                return WeekRecordViewHolder(binding)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Fills a week row with its date range, the three averages and a seven-day chart, using
         * the item at this position.
         */
        override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            if (viewType == 11) {
                val weekRecordViewHolder: WeekRecordViewHolder = viewHolder as WeekRecordViewHolder
                val item = getItem(position)


                val start = item?.start!!
                val end = item.end

                // The shared Date holds start only until it is formatted; it is then overwritten
                // with end, so these steps must stay in this order.
                reusableDate.time = start
                weekRecordViewHolder.itemBinding.tvStartDay.text =ResourceConstants.dateFormat.format(reusableDate)
                reusableDate.time = end
                weekRecordViewHolder.itemBinding.tvEndDay.text =
                    "-" + ResourceConstants.dateFormat.format(reusableDate)
                val info = item
                weekRecordViewHolder.itemBinding.tvWeekRecordSleepHour.text  = DateUtils.formatHours(info.avgTime)
                weekRecordViewHolder.itemBinding.tvWeekRecodeSleepEffect.text  = info.avgGrade.toString()
                weekRecordViewHolder.itemBinding.tvWeekDeepSleepRatio.text  = info.avgEffect.toString()


                weekRecordViewHolder.itemBinding.root.onClick(handler = WeekDetailLauncher(this, item))

                val weekLineInfos: MutableList<WeekLineInfo> =
                    ArrayList()
                weekLineInfos.clear()
                // The chart is given data only when there are exactly seven day entries. Any other
                // count hides the chart view.
                if (item.detailList?.size == 7) {
                    for (lineInfobean in item.detailList!!) {
                        weekLineInfos.add(lineInfobean)
                    }
                    weekRecordViewHolder.itemBinding.slideWeekChartView.setSleepData(weekLineInfos, 7)
                    weekRecordViewHolder.itemBinding.slideWeekChartView.visibility = View.VISIBLE
                } else {
                    weekRecordViewHolder.itemBinding.slideWeekChartView.visibility = View.INVISIBLE
                }
            }
        }

        override fun appendData(list: List<WeekRecordListInfo>?) {
            super.appendData(list)
        }

        override fun setData(list: List<WeekRecordListInfo>) {
            super.setData(list)
        }

        @SuppressLint("SetTextI18n")
        inner class WeekRecordViewHolder(val itemBinding: Kang2sItemWeekRecordBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }


    override fun initView() {
        binding.rvMyWeekRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = WeekRecordAdapter(requireContext())
        adapter.setOnLoadMoreListener(WeekRecordRefreshListener(this))
        binding.rvMyWeekRecord.setAdapter(adapter)
        adapter.noMoreText = getString(R.string.text_already_end)

        adapter.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        adapter.dividerColor = 0

        // The inflated state views get a fixed height. If screenHeight returns 2000 and dp returns
        // 624 for 208 and 258 for 86, the height is 2000 - 624 - 258 = 1118.
        binding.multiStateView.setStateListener(HeightStateListener(AppUtils.dp(208f).toInt()))
        // Registered against the activity here and unregistered in onDestroy, so each broadcast
        // refreshes the list while the fragment exists.
        activity?.let { AppUtils.registerReceiver(it, myPostReceiver, "com.dordetro.jue.action.ACTION_UPDATE_HOME") }
    }

    /**
     * Puts the empty layout into a full-width, wrap-content frame with 24dp top padding and sets
     * that frame as the adapter header. Setting content state then shows the empty message inside
     * the list rather than in a separate state view.
     */
    fun showEmptyHeader() {
        val headerFl = FrameLayout(requireContext())
        headerFl.layoutParams = FrameLayout.LayoutParams(
            -1, -2
        )

        headerFl.setPadding(0, AppUtils.dp(24f).toInt(), 0, 0)
        LayoutLoadEmptyWeekBinding.inflate(layoutInflater, headerFl, true)
        adapter.headerView = headerFl
        // content state
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let { AppUtils.unregisterReceiver(it, myPostReceiver) }
    }

    /**
     * Any broadcast it receives triggers a refresh from page one, whatever the intent holds.
     */
    private inner class MyPostUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.debug("updateMyPostReceiver")
            loadData()
        }
    }

    /**
     * A refresh resets page to 1 and shows the loading state; a load-more only advances page, so
     * rows already shown stay visible.
     */
    fun loadData(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            // loading state
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // The page this request was sent for, checked against the current page when the reply
        // arrives. Example: a load-more sends page 3, a refresh then resets page to 1, and the
        // late reply has 3 > 1, so it is ignored.
        val requestPage = page
        RxHttp.postJson("https://www.sleep-service.example/sleepUp/report/week/list")
            .addParam("page", page)
            .addParam("size", 10)
            .asClass(Kang2sWeekRecordListInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<Kang2sWeekRecordListInfo>() {
                override fun call(httpResult: HttpResult<Kang2sWeekRecordListInfo>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    if (httpResult.code == "M0001") {
                        val data: Kang2sWeekRecordListInfo? = httpResult.data
                        // Only a reply for page one replaces the rows; a null or empty list there
                        // means there are no records at all.
                        if (requestPage == 1) {
                            val list = data?.respList
                            if (list != null && list.isNotEmpty()) {
                                // Clears any empty header from an earlier load before real rows
                                // are shown.
                                adapter.headerView = null
                                adapter.setData(list)
                                // content state
                                binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            } else {
                                showEmptyHeader()
                            }
                        } else {
                            // Later pages are appended even if respList is null or empty; page
                            // stays at the value that was asked for.
                            adapter.appendData(data?.respList)
                        }
                    } else {
                        // Any result code other than M0001 shows the empty header for a plain
                        // load; a load-more steps the page back so it is asked for again.
                        if (isLoadMore) {
                            // Stepping page back makes the next load-more ask for the same page.
                            // Clearing loading lets the adapter start that request again.
                            page--
                            adapter.loading = false
                        } else {
                            showEmptyHeader()
                        }
                    }
                }
            })
    }

    /**
     * Sizes each inflated state view to the screen height minus the offset given here and a
     * further 86dp.
     */
    private class HeightStateListener(private val offset: Int) : MultiStateView.StateListener {
        override fun onStateChanged(state: Int) {}
        override fun onStateInflated(state: Int, view: View) {
            val layoutParams = view.layoutParams
            layoutParams.height = AppUtils.screenHeight() - offset - AppUtils.dp(86f).toInt()
        }
    }

    /**
     * Loads only on the first change to visible; later visibility changes do not reload.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasLoaded) {
            loadData(false)
            hasLoaded = true
        }
    }
}
