/*
 * Shows a report for one sleep record received in the launching Intent. handleIntent stores the
 * record, initData titles the toolbar with its start time and posts a detail request, and initView
 * wires two tabs, a help icon and a share icon. On a successful response with data, both fragments
 * are built from the same detail and the efficiency tab is clicked in code so it appears first.
 * initData reads the record that handleIntent sets, so handleIntent has to run first.
 */
package com.dordetro.health2.ui.business.record

import android.content.Intent
import app.util.DateUtils
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.app.base.ui.BaseActivity
import app.util.DialogHelper.showFragment as replaceFragment
import app.ui2.onClick as click
import com.dordetro.health2.R
import com.dordetro.health2.been.ShareInfo
import com.dordetro.health2.been.SleepDetail
import com.dordetro.health2.been.SleepRecord
import com.dordetro.health2.ui.PageDescActivity
import com.app.base.net.HttpResultCallback
import com.app.base.ui.view.MultiStateView
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_sleep_report.*
import org.jetbrains.anko.startActivity
import java.util.Date

class SleepReportActivity : BaseActivity() {

    /**
     * Holds -1 until a tab is clicked, then 2 for efficiency or 3 for status; the help icon sends
     * it as page_desc_type.
     */
    private var selectedTab = -1

    private lateinit var mSleepRecord: SleepRecord
    /**
     * Both fragments are assigned only in the success branch of initData's response callback, so
     * the tab handlers rely on that response having arrived.
     */
    private lateinit var mSleepEfficiencyFragment: SleepEfficiencyFragment
    private lateinit var mSleepStatusFragment: SleepStatusFragment

    override fun handleIntent(intent: Intent) {
        // The !! throws a NullPointerException here when the sleep_record extra is missing.
        mSleepRecord = intent.getParcelableExtra("sleep_record")!!
    }

    override fun initView() {
        tv_sleep_efficiency.click {
            // Setting the border on the tapped tab and clearing the other tab's background with 0
            // keeps only one tab highlighted.
            tv_sleep_efficiency.setBackgroundResource(R.drawable.un_stroke_border)
            tv_sleep_status.setBackgroundResource(0)

            replaceFragment(R.id.view_placeholder, supportFragmentManager, mSleepEfficiencyFragment)
            selectedTab = 2
        }
        tv_sleep_status.click {
            tv_sleep_status.setBackgroundResource(R.drawable.un_stroke_border)
            tv_sleep_efficiency.setBackgroundResource(0)

            replaceFragment(R.id.view_placeholder, supportFragmentManager, mSleepStatusFragment)
            selectedTab = 3
        }
        iv_question_mark.click {
            startActivity<PageDescActivity>(
                "page_desc_type" to selectedTab
            )
        }
        iv_share.click {
            // Posts fixed shareRemark and type values and passes the result to ShareInfoObserver,
            // tied to this activity's lifecycle through RxLife.
            showLoading()
            RxHttp.postForm("https://www.sleepcare.example/web/sfWxShare/getConfigByRemark2")
                .addParam("shareRemark", "3")
                .addParam("type", "2")
                .applyParser(ShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@SleepReportActivity))
                .subscribe(ShareInfoObserver(this@SleepReportActivity))

        }
        rll_navigation.setCircleRadius(true)
    }

    override fun getLayoutId(): Int? = R.layout.activity_sleep_report

    override fun initData() {
        toolbar.title = DateUtils.dateFormat.format(Date(mSleepRecord.startTime))
        // State 3 shows while the request runs; call always replaces it with 0, 1, 2 or 4.
        multi_state_view.viewState = MultiStateView.VIEW_STATE_LOADING
        // time of the last sleep user entry, 0 when there is none
        val sleepEndTime = mSleepRecord.sleepUsers.takeIf { it.isNotEmpty() }?.last()?.time ?: 0L
        RxHttp.postJson("https://www.sleepcare.example/web/sleepAid/getReportsDetails")
            .addParam("sfSleepAidId", mSleepRecord.sfSleepAidId)
            .addParam("sleepEndTime", sleepEndTime)
            .applyParser(SleepDetail::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(object : HttpResultCallback<SleepDetail>() {
                override fun call(httpResult: HttpResult<SleepDetail>) {
                    when (httpResult.code) {
                        "0000" -> {
                            val detail = httpResult.data
                            if (detail == null) {
                                multi_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
                            } else {
                                // Copies the record's id onto the detail before both fragments
                                // receive it.
                                detail.sfSleepAidId = mSleepRecord.sfSleepAidId
                                multi_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                                mSleepEfficiencyFragment = SleepEfficiencyFragment(detail)
                                mSleepStatusFragment = SleepStatusFragment(detail)

                                // The programmatic click runs the same handler as a tap, so the
                                // efficiency fragment is shown and highlighted and selectedTab
                                // becomes 2.
                                tv_sleep_efficiency.performClick()
                            }
                        }
                        // The no-network code is turned into a string to match the string result
                        // code; any other code shows the error state.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> multi_state_view.viewState =
                            MultiStateView.VIEW_STATE_NO_NETWORK
                        else -> multi_state_view.viewState =
                            MultiStateView.VIEW_STATE_ERROR
                    }
                }
            })
    }
}
