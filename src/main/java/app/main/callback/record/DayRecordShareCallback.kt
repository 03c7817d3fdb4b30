/*
 * Handles the share-info response on the day-record detail screen. It hides loading and shows the
 * server message when the code does not match or data is null. Otherwise it hands the title,
 * introduction, picture and url to ShareHelper with the "sleep_report" tag.
 */
package app.main.callback.record

import android.widget.Toast
import app.session.ShareHelper
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity

class DayRecordShareCallback(
    private val activity: Kang2sDayRecordDetailActivity
) : HttpResultCallback<Kang2sShareInfo>() {

    override fun call(response: HttpResult<Kang2sShareInfo>) {
        activity.dismissLoading()
        if (response.code != "M0001" || response.getData() == null) {
            val errorMsg = response.msg
            Toast.makeText(
                activity,
                errorMsg,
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
