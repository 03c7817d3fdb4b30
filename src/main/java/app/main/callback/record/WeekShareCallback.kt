/*
 * Handles the server reply to a week-report share request. It first clears the activity's loading
 * indicator, then either opens sharing with the returned title, introduction, picture and link, or
 * shows the server message as a short toast.
 */
package app.main.callback.record

import android.widget.Toast
import app.session.ShareHelper
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.ui.sleep.record.Kang2sWeekRecordDetailActivity

class WeekShareCallback(private val activity: Kang2sWeekRecordDetailActivity)
    : HttpResultCallback<Kang2sShareInfo>() {
    override fun call(httpResult: HttpResult<Kang2sShareInfo>) {
        activity.dismissLoading()
        // Sharing needs both the M0001 code and non-null data; any other code, or that code with
        // null data, ends in the toast.
        if (httpResult.code == "M0001" && httpResult.data != null) {
            val shareInfo = httpResult.data
            ShareHelper.share(activity, shareInfo.title,
                    shareInfo.introduce, shareInfo.picUrl, "${shareInfo.url}", "sleep_report")
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
