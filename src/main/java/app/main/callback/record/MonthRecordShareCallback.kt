/*
 * Handles the share-info response on the month-record detail screen. It hides loading and shows
 * the server message when the code does not match or data is null. Otherwise it passes the title,
 * introduction, picture and url to ShareHelper under "sleep_report".
 */
package app.main.callback.record

import android.widget.Toast
import app.session.ShareHelper
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.ui.sleep.record.Kang2sMonthRecordDetailActivity

class MonthRecordShareCallback(
    private val activity: Kang2sMonthRecordDetailActivity
) : HttpResultCallback<Kang2sShareInfo>() {

    override fun call(response: HttpResult<Kang2sShareInfo>) {
        activity.dismissLoading()
        if (response.code != "M0001" || response.getData() == null) {
            Toast.makeText(
                activity,
                response.msg,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        response.getData().apply {
            ShareHelper.share(
                activity,
                title,
                introduce,
                picUrl,
                url.toString(),
                "sleep_report"
            )
        }
    }
}
