/*
 * Shows a paged list of sleep reports for one selected day, with a calendar dialog to pick the
 * day, pull-to-refresh and a broadcast that both reset the day to today. Every load goes through
 * loadReports. It sets pageNumber, posts the day, page and a page size of 10, and on a reply
 * either replaces the adapter data, appends to it, or shows a header that leads to sleeping when
 * page one is empty. When the calendar changes month, it posts the dates already kept in
 * sleepDateMap, or requests them from the server, and the current month is always requested.
 * initData creates the adapter and dialog that the other methods use, and registers the receiver
 * that onDestroy unregisters.
 */
package com.dordetro.health2.ui.business.record

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.common.base.ui.BaseFragment
import com.common.base.util.DateUtils
import com.common.base.widget.recycler.adapter.LoadMoreAdapter.LoadMoreListener
import com.extension.android.ktx.view.util.dp
import app.ui2.onClick
import com.extension.android.ktx.view.util.registerBroadcastReceiver
import com.extension.android.ktx.view.util.unregisterBroadcastReceiver
import com.health.main.net.callback.HttpResultCallback
import com.health.main.ui.business.record.MonthReportObserver
import com.health.main.ui.business.record.SleepDeleteObserver
import com.health.main.ui.business.record.SleepRecordAdapter
import com.health.main.ui.dialog.CalendarDatesRunnable
import com.health.main.ui.dialog.CalendarDialog
import com.health.main.ui.dialog.CalendarShowRunnable
import com.dordetro.health2.R
import com.dordetro.health2.been.DateInfo
import com.dordetro.health2.been.SleepRecord
import com.dordetro.health2.been.SleepReportResp
import com.dordetro.health2.ui.business.my.SettingActivity
import com.rxjava.rxlife.RxLife
import m.v.s_2
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

class RecordFragment : BaseFragment() {
    /**
     * Set in initData to the part of selectedDate before its last '-'; a three-part dashed day
     * string gives its first two parts.
     */
    private lateinit var thisYearMonth: String
    private val sleepDateMap = HashMap<String, List<String>>()
    private var selectedDate: String = ""
    /**
     * One-based number of the page most recently requested; a failed load-more lowers it again.
     */
    private var pageNumber = 1
    /**
     * Cleared in onDestroyView and clearViewCache so views from a destroyed layout are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var adapter: SleepRecordAdapter
    private lateinit var calendarDialog: CalendarDialog
    private val dateChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(context: Context?, intent: Intent?) {
            // Resets the list to today's page one without the loading dialog.
            selectedDate = DateUtils.formatToYMD(Date())
            loadReports(false)
        }
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!!.get(id)
        if (view == null) {
            // Before the fragment has a view this returns null and caches nothing.
            val rootView: View = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Example: if pageNumber is 2, a load-more requests page 3. If that reply's code is not
     * "0000", pageNumber goes back to 2 so the next load-more asks for page 3 again. If a refresh
     * sets pageNumber to 1 first, the page-3 reply is dropped.
     */
    fun loadReports(showLoading: Boolean = true, loadMore: Boolean = false) {
        if (showLoading) this.showLoading(false)
        if (loadMore) {
            // The page number changes before the response arrives. The callback reads the page
            // this request asked for to choose between replacing the list (page 1) and appending.
            pageNumber++
        } else {
            pageNumber = 1
        }
        // Captured per request, because pageNumber itself may change before the callback runs.
        val requestPage = pageNumber
        RxHttp.postJson("https://www.sleepapp.example/sleep-web/sleepAid/getReportPages")
            .addParam("day", selectedDate)
            .addParam("page", pageNumber)
            .addParam("pageSize", 10)
            .applyParser(SleepReportResp::class.java)
            .`as`(RxLife.asOnMain<Any?>(this))
            .subscribe(object : HttpResultCallback<SleepReportResp>() {
                public override fun onResult(httpResult: HttpResult<SleepReportResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > pageNumber) return
                    // "0000" is the only code treated as success here; any other code leaves the
                    // list as it is.
                    if ("0000" == httpResult.code) {
                        val resp: SleepReportResp? = httpResult.data
                        if (requestPage == 1) {
                            if (resp == null || resp.list == null || resp.list
                                    .isEmpty()
                            ) {
                                // No reports for the first page: show a header that leads to sleeping
                                adapter.records.clear()
                                adapter.notifyDataSetChanged()
                                // The header wraps the inflated item in a full-width frame with
                                // 24dp of top padding. The item is inflated against fl_sleep_time
                                // only for its layout parameters, since attach is false.
                                val frameLayout = FrameLayout(context!!)
                                frameLayout.setLayoutParams(
                                    FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                frameLayout.setPadding(0, dp(24f).toInt(), 0, 0)
                                val view: View = LayoutInflater.from(context).inflate(
                                    R.layout.item_sleep_goto,
                                    getCachedView(R.id.fl_sleep_time) as FrameLayout?, false
                                )
                                val btn: View = view.findViewById(R.id.btn_go_sleep)
                                (btn as Button).onClick {
                                    goSleepDiaryActivity(activity)
                                }
                                frameLayout.addView(view)
                                adapter.headerView = frameLayout
                            } else {
                                // Removes any earlier empty-state header so item positions match
                                // the records again.
                                adapter.headerView = null
                                adapter.setData(resp.list)
                            }
                        } else {
                            // Pages after the first are appended, and a null list is passed on as
                            // is.
                            adapter.appendData(if (resp != null) resp.list else null)
                        }
                    } else if (loadMore) {
                        pageNumber--
                    }
                    // Runs for every reply that is not dropped, so the loading dialog and the
                    // pull-to-refresh spinner are both stopped.
                    dismissLoading()
                    (getCachedView(R.id.srl_report_list) as SwipeRefreshLayout?)!!.isRefreshing =
                        false
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((resultCode == Activity.RESULT_OK)) {
            // Request code 1 returns an edited record. It is matched with indexOf, so an equal
            // record must already be in the list or nothing changes.
            if (requestCode == 1) {
                val record: SleepRecord? = data?.getParcelableExtra<SleepRecord>("sleep_record")
                if (record != null) {
                    val index: Int = adapter.records.indexOf(record)
                    if (index > -1) {
                        adapter.records[index] = record
                        // The header view, if present, shifts item positions by one
                        adapter.notifyItemChanged(if (adapter.headerView != null) index + 1 else index)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData and uses the same activity.
        unregisterBroadcastReceiver(activity!!, dateChangeReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun initData() {
        // The adapter calls deleteSleepRecord when a record is to be deleted.
        val sleepRecordAdapter = SleepRecordAdapter(baseActivity!!, this, ::deleteSleepRecord)
        sleepRecordAdapter.loadMoreEnabled = true
        sleepRecordAdapter.loadMoreListener = object : LoadMoreListener {
            public override fun onLoadMore() {
                loadReports(false, true)
            }
        }
        sleepRecordAdapter.loadMoreFooter = sleepRecordAdapter.LoadMoreFooter(null)
        sleepRecordAdapter.emptyView = null
        (getCachedView(R.id.rv_sleep_record) as RecyclerView?)!!.adapter = sleepRecordAdapter
        adapter = sleepRecordAdapter
        calendarDialog = CalendarDialog(baseActivity!!, 0,
            object : CalendarDialog.CalendarListener {
                public override fun onMonthChanged(month: String) {
                    // A cached month is posted to the calendar at once, and the request below only
                    // runs for uncached months or the current one.
                    if (sleepDateMap.containsKey(month)) {
                        val dialog = calendarDialog
                        val strings: List<String> = sleepDateMap.get(month)!!
                        dialog.calendarView.post(CalendarDatesRunnable(dialog, strings))
                        // The current month is always refreshed from the server
                        if (month != thisYearMonth) return
                    }
                    // MonthReportObserver gets the month so its result can be tied to the month
                    // that was asked for.
                    RxHttp.get("https://www.sleepapp.example/sleep-web/sleepAid/getUserMothReports2")
                        .addParam("month", month)
                        .applyListParser(DateInfo::class.java)
                        .`as`(RxLife.asOnMain<Any?>(this@RecordFragment))
                        .subscribe(MonthReportObserver(this@RecordFragment, month))
                }

                public override fun onDateSelected(date: String) {
                    // Picking a day reloads from page one with the loading dialog shown.
                    selectedDate = date
                    loadReports()
                }
            })
        // Opens on today: the dialog marks it as selected, the calendar is shown at it, and the
        // first page of its reports is loaded.
        selectedDate = DateUtils.formatToYMD(Date())
        calendarDialog.selectDate = selectedDate
        calendarDialog.calendarView.post(CalendarShowRunnable(calendarDialog, selectedDate))
        thisYearMonth = selectedDate.substringBeforeLast("-")
        loadReports()
        // Any broadcast of this action resets the list to today; see dateChangeReceiver.
        registerBroadcastReceiver(
            activity!!, dateChangeReceiver, "com.dordetro.health.action.ACTION_UPDATE_SLEEP_RECORD_LIST"
        )
    }

    private fun deleteSleepRecord(record: SleepRecord) {
        showLoading(true)
        // The record is passed to SleepDeleteObserver, which handles the server's reply for it.
        RxHttp.postJson("https://www.sleepapp.example/sleep-web/sleep/delete")
            .addParam("sfSleepAidId", record.sfSleepAidId)
            .applyParser(Any::class.java)
            .`as`(RxLife.asOnMain<Any>(this))
            .subscribe(SleepDeleteObserver(this, record))
    }

    override fun initViews() {
        getCachedView(R.id.v_status_bar)!!.layoutParams.height = s_2.L()
        (getCachedView(R.id.rv_sleep_record) as RecyclerView?)!!
            .setLayoutManager(LinearLayoutManager(context))
        (getCachedView(R.id.iv_calendar) as ImageView).onClick {
            val dialog = calendarDialog
            // Attaches the dialog's view each time it is opened, then calls the calendar's month
            // listener for the month now shown so that month's dates are loaded before the show
            // animation starts.
            dialog.parentLayout.addView(dialog.dialogView)
            val calendarView = dialog.calendarView
            val monthYear = calendarView.monthAdapter.months[calendarView.currentPosition].monthYear
            calendarView.monthChangeListener?.onMonthChanged(monthYear)
            dialog.showAnimator.start()
        }
        (getCachedView(R.id.iv_settings) as ImageView).onClick {
            AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, arrayOf())
        }
        (getCachedView(R.id.srl_report_list) as SwipeRefreshLayout?)!!.setOnRefreshListener {
            // Pull-to-refresh always returns to today, whatever day was picked, and relies on the
            // spinner instead of the loading dialog.
            selectedDate = DateUtils.formatToYMD(Date())
            loadReports(false)
        }
    }

    override fun clearViewCache() {
        // Emptied so that later getCachedView calls look the views up again.
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record
    }
}
