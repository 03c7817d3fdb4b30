/*
 * Handles the daily summary response requested by ReportRequestAction. It always hides the loading
 * indicator and the wait dialog. When the code is M0001 and the summary has an id, it broadcasts
 * that id to refresh the home screen and shows the summary in a SleepRecordDialog.
 */
package app.sleep.start

import android.content.Intent
import app.sleep.anim.SleepRecordDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sRecordSummaryInfo
import app.util.AppUtils

class RecordSummaryCallback(private val fragment: SleepStartFragment) : HttpResultCallback<Kang2sRecordSummaryInfo>() {
    override fun call(httpResult: HttpResult<Kang2sRecordSummaryInfo>) {
        fragment.dismissLoading()
        // Dismissed only while still showing; the mWaitDialog reference itself is kept.
        fragment.mWaitDialog?.run {
            if (isShowing) dismiss()
        }
        if (httpResult.code == "M0001" && httpResult.data.id != null) {
            val summaryInfo = httpResult.data!!
            httpResult.data?.let { data ->
                val summaryId = data.id!!
                // The home-update broadcast is sent only while the fragment has an activity.
                fragment.activity?.let { activity ->
                    AppUtils.sendBroadcast(
                            activity,
                            Intent("com.dordetro.jue.action.ACTION_UPDATE_HOME")
                                    .putExtra("recordId", summaryId)
                    )
                }
            }
            // 显示睡眠报告
            val recordDialog = SleepRecordDialog(fragment.requireContext(), summaryInfo, DismissDialogAction.instance)
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            // The shared DismissDialogAction closes this dialog when invoked.
            recordDialog.show()

        }
    }

}
