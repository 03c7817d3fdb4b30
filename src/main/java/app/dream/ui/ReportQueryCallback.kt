/*
 * Handles the reply to the test-report query started by PlanetListFragment. It first dismisses the
 * fragment's loading view. On "M0001" it shows AppraisalReportDialog if a report result exists,
 * otherwise it opens QuestionActivity. Any other code shows the server's message as a toast.
 */
package app.dream.ui

import app.guide.dialog.AppraisalReportDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.ui.guide.QuestionActivity
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class ReportQueryCallback(private val fragment: PlanetListFragment) : HttpResultCallback<AppraisalReportInfo>() {
    override fun call(res: HttpResult<AppraisalReportInfo>) {
        fragment.dismissLoading()
        if (res.code == "M0001") {
            val reportInfo = res.data
            if (reportInfo != null && reportInfo.reportResult != null) {
                AppraisalReportDialog(fragment.requireContext(), reportInfo, false).show()
            } else {
                fragment.startActivity<QuestionActivity>()
            }
        }
        else {
            fragment.toast(res.msg)
        }
    }
}
