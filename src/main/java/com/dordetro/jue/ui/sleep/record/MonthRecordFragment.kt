/*
 * Lists the user's monthly sleep reports ten per request. It loads the first page the first time
 * the fragment becomes visible and again whenever the update broadcast arrives. Tapping a row
 * opens MonthRecordDetailActivity with that row's report under "month_detail_info", the key the
 * activity requires. Each row shows the month, average duration, grade, effect and a per-day grade
 * chart built the same way as on the detail screen. pageIndex is shared between loadPage and its
 * response callback, and the callback uses it to choose between replacing and appending rows.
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
import app.base.BaseFragment
import app.util.LogUtils as LogUtil
import app.common.base.util.formatSleepTime
import app.common.base.widget.recycler.adapter.BaseCategoryAdapter
import app.common.base.widget.recycler.adapter.OnListItemClickListener
import app.core.time.calendar
import app.core.time.date
import app.core.time.monthFormat
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.MonthRecordListInfo
import com.dordetro.jue.been.MonthRecordListInfoResp
import com.dordetro.jue.databinding.FragmentMonthRecordBinding
import com.dordetro.jue.databinding.ItemMonthRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyMonthBinding
import com.rxjava.rxlife.RxLife
import d.w.t
import app.ui2.onClick
import java.util.Calendar

class MonthRecordFragment :
    BaseFragment<FragmentMonthRecordBinding>() {

    private lateinit var adapter: MonthRecordAdapter

    /**
     * Page numbers start at 1. loadPage(false) resets the number to 1, and loadPage(true) advances
     * it by one before the request is sent.
     */
    private var pageIndex = 1
    /**
     * Set after the first load so that later visibility changes do not reload. Refreshes after
     * that come only from updateReceiver.
     */
    private var hasLoaded = false

    override fun initView() {
        binding.rvMyMonthRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = MonthRecordAdapter(requireContext()).also {
            it.setOnItemClickListener(object : OnListItemClickListener<MonthRecordListInfo> {
                override fun onItemClick(
                    view: View?,
                    viewType: Int,
                    item: MonthRecordListInfo,
                    position: Int
                ) {
                    startActivity(Intent(requireContext(), MonthRecordDetailActivity::class.java).apply {
                        putExtra("month_detail_info", item)
                    })
                }
            })
        }
        binding.rvMyMonthRecord.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.noMoreTextColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
        adapter.noMoreTextGravity = 0
        binding.multiStateView.setStateListener(MonthRecordStateListener(t.H(208f).toInt()))
        // updateReceiver is passed here together with the hosting activity and the update action,
        // and it is passed with the same activity to t.b1 in onDestroy. Both calls are skipped
        // when the fragment has no activity.
        activity?.let { t.z0(it, updateReceiver, "com.dordetro.jue.action.ACTION_UPDATE_HOME") }
    }

    private fun showEmptyView() {
        // A new empty layout is inflated on each call and set as the adapter's empty view. The
        // same view state 0 that is used for a filled list is then applied.
        val emptyBinding = LayoutLoadEmptyMonthBinding.inflate(layoutInflater)
        adapter.emptyView = emptyBinding.root
        binding.multiStateView.setViewState(0)
    }

    /**
     * Created when the fragment is constructed, so it already exists when initView hands it over.
     * The intent's contents are ignored, and every broadcast reloads from page 1.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.d("updateMyPostReceiver")
            loadPage()
        }
    }

    private fun loadPage(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            ++pageIndex
        } else {
            pageIndex = 1
            binding.multiStateView.setViewState(3)
        }
        RxHttp.postJson("https://www.app-server.example/sleepUp/report/month/list")
            .addParam("page", pageIndex)
            .addParam("size", 10)
            .applyParser(MonthRecordListInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<MonthRecordListInfoResp>() {
                override fun call(httpResult: HttpResult<MonthRecordListInfoResp?>) {
                    // Only the code "M0001" counts as success. Any other code, on any page, goes
                    // to showEmptyView.
                    if (httpResult.code == "M0001") {
                        val data = httpResult.data
                        // pageIndex is read when the response arrives. On page 1 the adapter's
                        // data is replaced, or the empty view is shown when the list is null or
                        // empty. On any other page the rows are appended, and a null list is
                        // passed to addData as is.
                        if (pageIndex == 1) {
                            if (data?.respList.isNullOrEmpty()) {
                                showEmptyView()
                            } else {
                                // Clears an empty view left by an earlier empty or failed load
                                // before the new rows are set.
                                adapter.emptyView = null
                                adapter.setData(data?.respList)
                                binding.multiStateView.setViewState(0)
                            }
                        } else {
                            adapter.addData(data?.respList)
                        }
                    } else {
                        showEmptyView()
                    }
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let { t.b1(it, updateReceiver) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the first call with isVisibleToUser set to true loads data. Later changes in
        // visibility do nothing here.
        if (isVisibleToUser && !hasLoaded) {
            loadPage(false)
            hasLoaded = true
        }
    }

    /**
     * addData and setData only forward to BaseCategoryAdapter. Rows of view type 11 are inflated
     * and bound here, and every other view type is left to the base class.
     */
    class MonthRecordAdapter(private val context: Context) : BaseCategoryAdapter<MonthRecordListInfo>(context) {
        override fun addData(list: List<MonthRecordListInfo>?) {
            super.addData(list)
        }

        override fun setData(list: List<MonthRecordListInfo>?) {
            super.setData(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 11) {
                val binding = ItemMonthRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemViewHolder(binding)
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            if (viewType == 11) {
                val holder = viewHolder as ItemViewHolder
                val item = getData(position)

                // date and calendar are shared objects from app.core.time, reused for every row
                // and overwritten on each bind.
                date.time = item.start
                holder.binding.tvDate.text = monthFormat.format(date)
                holder.binding.tvMonthRecordSleepHour.text = item.avgTime.formatSleepTime()//时长
                holder.binding.tvMonthRecodeSleepEffect.text = item.avgGrade.toString()
                holder.binding.tvMonthDeepSleepRatio.text = "+" + item.avgEffect   //效果百分比

                // The listener is set again on every bind and captures the item and position from
                // that bind.
                holder.binding.root.onClick {
                    onItemClickListener?.onItemClick(
                        it,
                        viewType,
                        item,
                        position
                    )
                }
                val map = mutableMapOf<String, String>()
                // Same rule as on the detail screen: fewer than ten daily entries, or none, give
                // the chart an empty map. Keys are day/zero-based month, so 5 March becomes "5/2".
                if ((item.detailList?.size ?: 0) >= 10) {
                    for (i in 0..item.detailList!!.size - 1) {
                        calendar.timeInMillis = item.detailList!![i].start
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val month = calendar.get(Calendar.MONTH)
                        map["$day/$month"] = item.detailList!![i].grade.toString()
                    }
                    holder.binding.slideMonthChartView.setChartData(map, 10, true)
                } else {
                    holder.binding.slideMonthChartView.setChartData(map, 10, true)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        inner class ItemViewHolder(binding: ItemMonthRecordBinding) : RecyclerView.ViewHolder(binding.root) {
            val binding: ItemMonthRecordBinding

            init {
                this.binding = binding
            }
        }

    }
}
