/*
 * Handles the answer for one day's report. It closes the loading dialog first. A reply with code
 * 0000 and non-null data is then bound to the activity, and any other reply is logged with the
 * asked date and shown as a toast.
 */
package com.health.app.ui.business.report

import app.util.AppUtils
import app.util.LogUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.health2.been.BrainHealthReport
import com.dordetro.health2.ui.business.test.HealthReportActivity

/** Answer of brainTest/getUserDayMusicTest: the report of the chosen day replaces the one shown. */
class ReportDaySubscriber(private val activity: HealthReportActivity, private val date: String) :
    HttpResultCallback<BrainHealthReport>() {

    override fun call(httpResult: HttpResult<BrainHealthReport>) {
        activity.dismissLoading()
        val report = httpResult.data
        // A 0000 code with null data is treated as a failure, so bindReport is never handed a null
        // report.
        if ("0000" == httpResult.code && report != null) {
            HealthReportActivity.bindReport(activity, report)
        } else {
            LogUtils.log("day report $date: ${httpResult.code} ${httpResult.msg}")
            AppUtils.toast(activity, httpResult.msg ?: "")
        }
    }
}
