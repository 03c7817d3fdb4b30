/*
 * Shows a paged list of monthly sleep reports, ten per page from a JSON POST endpoint, each drawn
 * as a row with averages and an optional chart. The list is first fetched when the fragment
 * becomes visible, again on each update broadcast registered in initView, and further pages as the
 * adapter asks for more. loadData owns the page counter that its reply callback also reads: a
 * refresh resets it to 1 and shows the loading state, while a load-more increments it. An empty
 * first page or a failed refresh shows an empty-state header instead of an error view.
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
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.util.DateUtils
import app.util.LogUtils
import app.ui.loadmore.LoadMoreAdapter
import app.callback.ResourceConstants
import app.main.callback.record.MonthDetailLauncher
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sMonthRecordListInfo
import com.dordetro.jue.been.MonthRecordListInfo
import com.dordetro.jue.databinding.Kang2sFragmentMonthRecordBinding
import com.dordetro.jue.databinding.Kang2sItemMonthRecordBinding
import com.dordetro.jue.databinding.LayoutLoadEmptyMonthBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import java.util.Calendar
import java.util.Date

class Kang2sMonthRecordFragment: BaseFragment<Kang2sFragmentMonthRecordBinding>() {



    override fun onVisibilityChanged(show:Boolean){

    }

    /**
     * Created in initView, so loadData and showEmptyHeader must not run before initView, or the
     * lateinit access throws.
     */
    lateinit var adapter: MonthRecordAdapter
    /**
     * Page most recently requested, starting at 1; reply callbacks compare their own page against
     * it to spot stale replies.
     */
    var page = 1
    /**
     * Makes only the first visible transition trigger a load; later reloads come from the
     * broadcast receiver.
     */
    var hasLoaded = false

    override fun initView() {
        binding.rvMyMonthRecord.layoutManager = LinearLayoutManager(requireContext())
        adapter = MonthRecordAdapter(requireContext()).apply {
            // Reaching the end of the list requests the next page; loadData clears the adapter's
            // loading flag when that request fails.
            setOnLoadMoreListener { loadData(true) }
        }
        binding.rvMyMonthRecord.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        adapter.dividerColor = Color.TRANSPARENT

        // Height of the area above the list, 208 dp in pixels, which the state listener subtracts
        // from the screen height.
        val requestSize = AppUtils.dp(208.0f).toInt()
        binding.multiStateView.setStateListener(ContentHeightStateListener(requestSize))
        // Registered through the host activity and removed the same way in onDestroy; if activity
        // is null here, nothing is registered.
        activity?.let { AppUtils.registerReceiver(it, updateReceiver, "com.dordetro.jue.action.ACTION_UPDATE_HOME") }
    }

    /**
     * Shared by every adapter and every row bind: bindItem overwrites sharedDate and calendar on
     * each call, so they hold only the last bound row's values.
     */
    companion object {
        val sharedDate = Date()
        val placeholder = 0
        var calendar: Calendar = Calendar.getInstance()
    }

    /**
     * Adds the month-report row type 11 on top of LoadMoreAdapter; the base class creates every
     * other view type, and bindItem leaves those alone.
     */
    class MonthRecordAdapter(context: Context) : LoadMoreAdapter<MonthRecordListInfo>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 11：月报条目类型
            return if (viewType == 11) {
                val binding = Kang2sItemMonthRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                MonthRecordViewHolder(binding)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Fills a month row from its item: the start timestamp is formatted through the shared
         * Date, the average time goes through DateUtils.formatHours, and a click passes this
         * adapter and the item to MonthDetailLauncher.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            if (viewType == 11) {
                val viewHolder = holder as MonthRecordViewHolder
                val data = getItem(position)
                sharedDate.time = data.start
                viewHolder.itemBinding.tvDate.text = ResourceConstants.dateFormat.format(sharedDate)
                viewHolder.itemBinding.tvMonthRecordSleepHour.text = DateUtils.formatHours(data.avgTime)
                viewHolder.itemBinding.tvMonthRecodeSleepEffect.text = data.avgGrade.toString()
                viewHolder.itemBinding.tvMonthDeepSleepRatio.text = "+"+data.avgEffect
                viewHolder.itemBinding.root.onClick {
                    MonthDetailLauncher(this@MonthRecordAdapter, data).invoke(this, it)
                }
                // mutableMapOf keeps insertion order, so chart points follow detailList order, and
                // a key that is overwritten keeps its first position.
                val monthLy= mutableMapOf<String,String>()
                // setChartData is only called for this row when there are at least 10 detail
                // entries. With fewer, the chart view is hidden.
                if(data.detailList != null && data.detailList.size>=10) {
                    // The companion calendar is reused, so its time is set afresh for each entry
                    // before reading day and month.
                    for (i in 0..data.detailList.size-1) {
                        calendar.timeInMillis = data.detailList[i].start
                        // Keys are "day/month", so 5 March gives "5/3". Entries on the same day
                        // and month overwrite each other, and the last one wins.
                        monthLy["" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1)] =
                            "${data.detailList[i].grade}"
                    }
                    viewHolder.itemBinding.slideMonthChartView.setChartData(monthLy, 10, true)
                    viewHolder.itemBinding.slideMonthChartView.visibility = View.VISIBLE
                } else {
                    // Both branches set visibility because a recycled holder may come from a row
                    // that showed the chart; INVISIBLE keeps the chart's space in the layout.
                    viewHolder.itemBinding.slideMonthChartView.visibility = View.INVISIBLE
                }

            }
        }

        override fun setData(list: List<MonthRecordListInfo>?) {
            super.setData(list)
        }

        override fun appendData(list: List<MonthRecordListInfo>?) {
            super.appendData(list)
        }

        @SuppressLint("SetTextI18n")
        inner class MonthRecordViewHolder(val itemBinding: Kang2sItemMonthRecordBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * Any broadcast it receives reloads from page 1, replacing the list and showing the loading
     * state.
     */
    inner class UpdateMyPostReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.debug("updateMyPostReceiver")
            loadData()
        }
    }

    val updateReceiver = UpdateMyPostReceiver()

    /**
     * The first fetch happens here, the first time the fragment is reported visible, not in
     * initView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasLoaded) {
            loadData()
            hasLoaded = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let { AppUtils.unregisterReceiver(it, updateReceiver) }
    }

    /**
     * Worked example: with pages 1 and 2 loaded, page is 2, and a load-more sets it to 3. If a
     * refresh starts before that reply arrives, page drops to 1, so the page-3 reply sees 3 > 1
     * and is discarded.
     */
    fun loadData(isLoadMore:Boolean=false) {
        // 显示初始加载状态占位（空数据再显示“无数据”）
        if (!isLoadMore) {
            page = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        } else {
            page++
        }
        // Snapshot for this request, because page can change before the reply arrives.
        val requestPage = page
                // RxLife.as(this) binds the subscription to this fragment's lifecycle; the page
                // parameter is read as the request is built, so it equals requestPage.
                RxHttp.postJson("https://api.service.example/sleepUp/report/month/list")
                    .addParam("page", page)
                    .addParam("size", 10)
                    .applyParser(Kang2sMonthRecordListInfo::class.java)
                    .`as`(RxLife.`as`(this))
                    .subscribe(object :HttpResultCallback<Kang2sMonthRecordListInfo>(){
                        override fun call(result: HttpResult<Kang2sMonthRecordListInfo>) {
                            // A load-more reply that a refresh has overtaken is dropped.
                            if (requestPage > page) return
                            // Any result code other than "M0001" shows the empty header on a
                            // refresh; a failed load-more keeps the list and asks for its page again.
                            if(result.code=="M0001"){
                                val data=result.data
                                // The requested page decides the branch. The first page
                                // replaces the list or shows the empty placeholder, and later
                                // pages append.
                                if(requestPage==1){
                                    // isNullOrEmpty covers a null data object as well as a null or
                                    // empty respList.
                                    if(data?.respList.isNullOrEmpty()){
                                        showEmptyHeader()
                                    }else{
                                        // 移除头部
                                        adapter.headerView = null
                                        // Replaces rather than appends, so a refresh drops all
                                        // pages loaded before it.
                                        adapter.setData(data?.respList)
                                        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                    }

                                }else{
                                    // A later page with a null list is handed to appendData as
                                    // null; the header and view state stay as they are.
                                    adapter.appendData(data?.respList)
                                }
                            }else if(isLoadMore){
                                // Undoes the increment made when this load-more started.
                                page--
                                adapter.loading = false
                            }else{
                                showEmptyHeader()
                            }
                        }
                    })



    }

    /**
     * Puts the empty-state layout in a full-width frame with 24 dp top padding and sets it as the
     * adapter header, then switches to the content state so the list area is shown. Rows already
     * in the adapter are not cleared here.
     */
    fun showEmptyHeader() {
        val container = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, AppUtils.dp(24.0f).toInt(), 0, 0)
        }
        LayoutLoadEmptyMonthBinding.inflate(layoutInflater, container, true)
        adapter.headerView = container
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    /**
     * Sets the height of whatever state view is passed in to the screen height minus the top
     * offset and an 86 dp tab area; the state argument is not checked.
     */
    class ContentHeightStateListener(private val topOffset: Int) : MultiStateView.StateListener {
        override fun onStateInflated(state: Int, contentView: View) {
            val screenHeight = AppUtils.screenHeight()
            val tabHeight = AppUtils.dp(86.0f).toInt()
            // If AppUtils.screenHeight() gives 2000, topOffset is 624 and the tab value is 258, the content height
            // becomes 1118.
            contentView.layoutParams.height = screenHeight - topOffset - tabHeight
        }

        override fun onStateChanged(state: Int) {
        }
    }
}
