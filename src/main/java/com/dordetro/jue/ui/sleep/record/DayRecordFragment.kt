/*
 * Lists day sleep reports in pages of ten inside a MultiStateView. loadPage either restarts at
 * page 1 or advances the shared page counter. Its callback checks page again when the reply
 * arrives: on page 1 it replaces the adapter data or shows an empty view, and on later pages it
 * appends. A BroadcastReceiver reloads from page 1 on the update-record action; it is passed to
 * t.z0 in initData and to t.b1 in onDestroy. Tapping a row opens DayRecordDetailActivity with that
 * row's id.
 */
package com.dordetro.jue.ui.sleep.record

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.util.LogUtils as LogUtil
import app.common.base.util.TimeUtil
import app.common.base.view.list.adapter.BaseCategoryAdapter
import app.main.core.DateCache
import app.main.core.util.DurationUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.DayRecordListInfo
import com.dordetro.jue.been.DayRecordListInfoResp
import com.dordetro.jue.databinding.FragmentDayRecordBinding
import com.dordetro.jue.databinding.ItemDayRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyDayBinding
import com.rxjava.rxlife.RxLife
import d.w.t
import app.ui2.onClick

class DayRecordFragment : BaseFragment<FragmentDayRecordBinding>() {
    private var page = 1
    private lateinit var adapter: DayRecordAdapter
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.log("updateRecordListReceiver")
            // Reacts only to the update-record action; any other action delivered here is logged
            // and ignored.
            if (intent.action == "com.dordetro.jue.action.ACTION_UPDATE_RECORD") {
                loadPage()
            }
        }
    }

    override fun initView() {
        binding.rvDayRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = DayRecordAdapter(requireContext())
        adapter.setItemClickListener(RecordItemClickListener())
        binding.rvDayRecord.adapter = adapter
        adapter.endText = getString(R.string.text_already_end)
        adapter.endColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
        adapter.endHeight = 0
        // The value t.H returns for 208F, truncated to Int, becomes the offset
        // StateViewHeightListener subtracts for every inflated state view.
        val height = t.H(208F).toInt()
        binding.multiStateView.setStateListener(StateViewHeightListener(height))
    }

    override fun initData() {
        activity?.let { t.z0(it, updateReceiver, "com.dordetro.jue.action.ACTION_UPDATE_RECORD") }
        loadPage(false)
    }

    private fun showEmptyView() {
        // A new empty layout is inflated on each call and handed to the adapter. The view state is
        // then set to 0, the same state used when data is shown.
        val emptyBinding = LayoutLoadEmptyDayBinding.inflate(layoutInflater)
        adapter.emptyView = emptyBinding.root
        binding.multiStateView.setViewState(0)
    }

    private fun loadPage(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            // Only a fresh load switches the view state to 3; appending leaves the current state
            // as it is.
            binding.multiStateView.setViewState(3)
        }
        val size = 10
        RxHttp.postJson("https://api.sleepapp.example/sleepUp/report/day/list")
            .addParam("page", page)
            .addParam("size", size)
            .asHttpResult(DayRecordListInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<DayRecordListInfoResp?>() {
                override fun call(httpResult: HttpResult<DayRecordListInfoResp?>) {
                    // Any code other than M0001 shows the empty view, whether this was the first
                    // page or a later one.
                    if (httpResult.code == "M0001") {
                        val data = httpResult.data
                        // Page is read when the reply arrives. A first page with a null body or an
                        // empty list shows the empty view. A filled one clears any empty view,
                        // replaces the data and returns to state 0.
                        if (page == 1) {
                            val list = data?.respList
                            if (list.isNullOrEmpty() || data == null) {
                                showEmptyView()
                            } else {
                                adapter.emptyView = null
                                adapter.setData(data.respList)
                                binding.multiStateView.setViewState(0)
                            }
                        } else {
                            // Later pages are appended as returned, with no empty check, and the
                            // page counter stays advanced.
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

    /**
     * Sets each state view's height to the screen height minus the given offset and 86dp.
     */
    private class StateViewHeightListener(private val height: Int) :
        MultiStateView.StateListener {

        override fun onStateChanged(viewState: Int) {}
        override fun onStateInflated(state: Int, view: View) {
            // Example: if t.N() returned 2000, height were 624 and t.H(86F) gave 258, the view
            // would get 2000 - 624 - 258 = 1118. The existing layout params object is changed in
            // place.
            val lp = view.layoutParams
            lp.height = t.N() - height - t.H(86F).toInt()
        }
    }

    /**
     * 报告列表数据
     */
    class DayRecordAdapter(private val context: Context) :
        BaseCategoryAdapter<DayRecordListInfo>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only view type 11 uses the day-record item layout; any other type is built by
            // BaseCategoryAdapter.
            if (viewType == 11) {
                val binding = ItemDayRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                return DayRecordViewHolder(binding)
            }
            return super.onCreateViewHolder(parent, viewType)
        }

        @SuppressLint("SetTextI18n")
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            if (viewType == 11) {
                val holder = viewHolder as DayRecordViewHolder
                val info: DayRecordListInfo = getData(position)
                holder.apply {
                    // DateCache hands out one shared date object, so its time must be set just
                    // before each format call: first to end for the wake time, then to start for
                    // the start time and the date line.
                    DateCache.getDate().time = info.end
                    itemBinding.tvSleepEndHr.text = TimeUtil.getHourMinutes(DateCache.getDate())
                    DateCache.getDate().time = info.start
                    itemBinding.tvSleepStart.text = TimeUtil.getHourMinutes(DateCache.getDate())
                    // Duration is end minus start in the same units as those timestamps, so start
                    // 1000 and end 5000 passes 4000.
                    itemBinding.tvSleepHours.text = DurationUtils.formatDuration(info.end - info.start)
                    DateCache.getDate().time = info.start
                    itemBinding.tvDate.text = DateCache.getDateFormat().format(DateCache.getDate())
                    itemBinding.tvSleepGrade.text = "${info.grade}"
                    // Only a helper value of 1 shows the effect percent in white. Null or any
                    // other value shows +0% in grey with the other label.
                    if (info.helper == null || info.helper != 1) {
                        itemBinding.tvSleepAidEffectPercent.text = "+0%"
                        itemBinding.tvSleepAidEffectPercent.setTextColor(Color.parseColor("#999999"))
                        itemBinding.tvSleepAidEffect.text = "未开启助眠"
                    } else {
                        itemBinding.tvSleepAidEffectPercent.text = "+${info.effect}%"
                        itemBinding.tvSleepAidEffectPercent.setTextColor(Color.WHITE)
                        itemBinding.tvSleepAidEffect.text = "助眠效果"
                    }
                    itemBinding.sleepAidScoreView.animateProgress(info.grade!!)
                    itemBinding.root.apply {
                        // Row taps are wired here for each bound item, opening
                        // DayRecordDetailActivity with the recordId extra that the activity's
                        // handleIntent reads.
                        onClick {
                            val intent = Intent(context, DayRecordDetailActivity::class.java)
                            intent.putExtra("recordId", info.id)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }


        override fun setData(list: MutableList<DayRecordListInfo>?) {
            super.setData(list)

        }

        override fun addData(list: MutableList<DayRecordListInfo>?) {
            super.addData(list)

        }

        @SuppressLint("SetTextI18n")
        inner class DayRecordViewHolder(val itemBinding: ItemDayRecordBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * Set on the adapter in initView; row navigation comes from the click set in bindViewHolder,
     * not from this listener.
     */
    private inner class RecordItemClickListener :
        BaseCategoryAdapter.OnItemClickListener<DayRecordListInfo> {
        override fun onItemClick(
            adapter: BaseCategoryAdapter<DayRecordListInfo>?,
            holder: RecyclerView.ViewHolder?,
            view: View?,
            position: Int
        ) {
        }

    }
}
