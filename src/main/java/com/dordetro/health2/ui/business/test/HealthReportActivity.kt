/*
 * Shows a health test report as a scrolling list with a date-picking header, and lets the user
 * share the list as an image. handleIntent reads the test type and optional test info, and
 * initData posts them to load the report. A matching response goes to bindReport, which fills the
 * header and the adapter and then enables the share button. Picking a date in the header reloads
 * through loadDayReport, whose result goes to ReportDaySubscriber. The scrolled distance is kept
 * in scrollOffset, which both fades in the toolbar background and offsets the bitmap drawn for
 * sharing.
 */
package com.dordetro.health2.ui.business.test

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.app.base.ui.view.Toolbar
import com.dordetro.health2.R
import com.dordetro.health2.been.BrainHealthReport
import com.dordetro.health2.been.MentalHealthInfo
import com.rxjava.rxlife.RxLife
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage

import com.app.base.net.HttpResultCallback
import app.session.SharePlatformListener as ShareClickListener
import com.health.app.ui.business.report.ReportAdapter
import com.health.app.ui.business.report.ReportDaySubscriber
import app.chat.sendbar.ShareDialog
import com.health.app.ui.view.ReportHeaderView
import com.app.base.ui.BaseActivity
import core.base.framework.widget.recycler.model.ReportItem
import app.util.LogUtils as AppLog
import app.util.DialogHelper
import app.ui2.onClick

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HealthReportActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun loadDayReport(activity: HealthReportActivity, date: String) {
            activity.showLoading(false)
            // Requests one day of reports for the current testType, parses it into
            // BrainHealthReport and delivers it on the main thread. RxLife ties the subscription
            // to the activity's lifecycle, so the subscriber does not outlive the screen.
            RxHttp.get("https://www.health-api.example/report-web/brainTest/getUserDayMusicTest")
                .addParam("day", date)
                .addParam("type", activity.testType)
                .applyParser(BrainHealthReport::class.java)
                .`as`(RxLife.asOnMain(activity))
                .subscribe(ReportDaySubscriber(activity, date))
        }

        @JvmStatic
        fun bindReport(activity: HealthReportActivity, report: BrainHealthReport) {
            // Only testType 2 selects brain ability items; any other value, including the default
            // 1, uses mental health items.
            val list = if (activity.testType == 2) {
                report.getBrainAbilityInfo()
            } else {
                report.getMentalHealthInfo()
            }
            // 初始化报告头
            activity.mReportHeaderView.bindData(report, activity.testType, list)

            // 初始化报告子项
            activity.reportAdapter?.run {
                brainHealthItemList = list
                itemList = list
                // Flattens the report into display rows: each entry is cast to ReportItem, which
                // throws if it is not one. It is then added by appendItem with its initial
                // expansion state, and the same accumulator is returned at each step.
                val newList = list.foldIndexed(arrayListOf<Any>()) { index, acc, _ ->
                    val item = list[index] as ReportItem<*>
                    appendItem(acc, item, item.isInitiallyExpanded())
                    acc
                }
                setDisplayItems(newList)
                notifyDataSetChanged()
            }
            // Sharing is disabled in initView and only enabled here, so the share handler runs
            // only after some report has been bound.
            activity.findViewById<ImageView>(R.id.iv_share)
                .isEnabled = true
        }
    }

    /**
     * Formats the test end time for the endTimeStr parameter, as date plus 24-hour time to the
     * second, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private lateinit var mReportHeaderView: ReportHeaderView
    private var reportAdapter: ReportAdapter? = null
    private var mentalHealthInfo: MentalHealthInfo? = null

    // 1：心理健康，2：脑能力
    private var testType = 1
    private var selectedDate = ""
    /**
     * Running sum of every vertical dy from onScrolled, so it tracks how far the list has moved
     * from its top.
     */
    private var scrollOffset = 0

    // 滚动多少距离后工具栏背景完全不透明
    private var fadeDistance = 0

    override fun handleIntent(intent: Intent) {
        // Both extras are optional: without the parcelable, mentalHealthInfo stays null, and
        // without the type, testType keeps its current value of 1.
        mentalHealthInfo = intent.getParcelableExtra("mental_health_info")
        testType = intent.getIntExtra("health_test_type", testType)
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, findViewById<FrameLayout>(R.id.fl_toolbar))
        val shareBtn = findViewById<ImageView>(R.id.iv_share)
        shareBtn.isEnabled = false

        shareBtn.onClick {
            // Re-measures the list at its current width with an unspecified height, so
            // measuredHeight is not capped by the visible screen area.
            val reportView = findViewById<RecyclerView>(R.id.rv_health_report).apply {
                // 重测
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
            check(ViewCompat.isLaidOut(reportView)) { "View needs to be laid out before calling drawToBitmap()" }
            // The bitmap is the list width by the measured height in RGB_565, which uses 2 bytes
            // per pixel and has no alpha. For example, 1080 × 3000 px needs about 6.5 MB.
            val bitmap = Bitmap.createBitmap(reportView.width, reportView.measuredHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            AppLog.log("scrollX=${reportView.scrollX} scrollY=${reportView.scrollY}")
            // 按已滚动的距离偏移绘制
            canvas.translate(0f, scrollOffset.toFloat())
            reportView.draw(canvas)

            reportAdapter?.notifyDataSetChanged()

            // Any testType other than 1 is tagged as a brain ability report for the share
            // listener.
            val source = if (testType == 1) "mental_health_report" else "brain_ability_report"
            val shareAction = ShareAction(this@HealthReportActivity)
                .withSubject("康睡")
                .withText("祝君好梦")
                .withMedia(UMImage(this@HealthReportActivity, bitmap))
            ShareDialog(this@HealthReportActivity).apply {
                // Inside apply, this is the dialog itself, so the listener gets the share action,
                // the source tag and the dialog.
                shareListener = (ShareClickListener(this@HealthReportActivity, shareAction, source, this))
                show()
            }
        }
        val toolbar = findViewById<RecyclerView>(R.id.rv_health_report)
        toolbar.layoutManager = LinearLayoutManager(this@HealthReportActivity)

        mReportHeaderView = ReportHeaderView(this)
        // A date click stores the date and reloads that day's report; isCurDay is only logged.
        mReportHeaderView.setOnClickDateListener { isCurDay, date ->
            AppLog.log("isCurDay=$isCurDay, date=$date")
            selectedDate = date
            loadDayReport(this, date)
        }
        // The status bar is translucent (see the setup above), so the header adds its height to
        // 328 dp. At density 3 with a 72 px bar, that gives 984 + 72 = 1056 px.
        mReportHeaderView.layoutParams.height = AppUtils.dp2px(this@HealthReportActivity, 328f) + AppUtils.statusBarHeight()

        reportAdapter = ReportAdapter(this@HealthReportActivity)

        findViewById<RecyclerView>(R.id.rv_health_report).run {
            adapter = reportAdapter
            reportAdapter!!.headerView = mReportHeaderView
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                    // Alpha grows linearly with the scroll and is capped at 1. With fadeDistance
                    // at 852 px (284 dp at density 3), a 426 px scroll gives 0.5.
                    val alpha = scrollOffset.toFloat() / fadeDistance
                    this@HealthReportActivity.findViewById<View>(R.id.v_toolbar_bg).alpha =
                        if (alpha > 1) 1f else alpha
                }
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_health_report

    override fun initData() {
        // fadeDistance is set here, not at declaration, because dp2px needs the activity context.
        fadeDistance = AppUtils.dp2px(this, 284f)
        loadReport()
    }

    private fun loadReport() {
        showLoading(false)
        // Both branches post to the same endpoint. Type 1 adds the info's fields, or an empty map
        // when there is no info, and the toolbar title follows the type.
        val postJson = if (testType == 1) {
            findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.navigation_mental_health_2_title)
            RxHttp.postForm("https://www.health-api.example/report-web/brainTest/brainHeathTest")
                .addParams(mentalHealthInfo?.toMap() ?: mutableMapOf())
        } else {
            findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.navigation_brain_health_title)
            RxHttp.postForm("https://www.health-api.example/report-web/brainTest/brainHeathTest")
        }
        // endTimeStr is sent for either type whenever test info came with the intent.
        if (mentalHealthInfo != null) {
            postJson.addParam("endTimeStr", dateFormat.format(Date(mentalHealthInfo!!.endTime)))
        }
        postJson.applyParser(BrainHealthReport::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(object : HttpResultCallback<BrainHealthReport>() {
                override fun call(response: HttpResult<BrainHealthReport>) {
                    dismissLoading()
                    // A report is bound only when the code equals "0000" and data is non-null. A
                    // matching code with null data just dismisses the loading state.
                    if ("0000" == response.code) {
                        response.data?.run {
                            // Copies sjjc, tjjc and jyljc from the intent's test info onto the
                            // report before it is bound.
                            mentalHealthInfo?.let {
                                sjjc = it.sjjc
                                tjjc = it.tjjc
                                jyljc = it.jyljc
                            }
                            bindReport(this@HealthReportActivity, this)
                            // 通知刷新首页
                            AppUtils.sendBroadcast(this@HealthReportActivity, Intent("com.dordetro.health.action.ACTION_UPDATE_HOME"))
                        }
                    } else {
                        // exitOnCancel is false, so cancelling closes only the dialog and leaves
                        // the screen open on the unloaded report.
                        showRetryDialog(this@HealthReportActivity::loadReport, false)
                    }
                }

            })
    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps. Retry runs the given
     * function, and cancel finishes the activity only when exitOnCancel is true.
     */
    private fun showRetryDialog(positive: () -> Unit, exitOnCancel: Boolean) {
        DialogHelper.createDialog(
            this,
            content = "获取报告失败，请稍后重试",
            cancelable = false,
            negativeBtnText = "取消",
            negativeBtnClickListener = DialogInterface.OnClickListener { dialog, which ->
                if (exitOnCancel) {
                    finish()
                }
            },
            positiveBtnText = "重试",
            positiveBtnClickListener = DialogInterface.OnClickListener { dialog, which ->
                positive.invoke()
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the share API, so share flows that open another activity
        // can deliver their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API held for this activity once the screen is destroyed.
        UMShareAPI.get(this).release()
    }
}
