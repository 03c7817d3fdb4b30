/*
 * Handles the version check on the about screen. It hides the loading indicator first. On code
 * M0001 it shows the update dialog with the returned version and the activity's download action;
 * any other code shows the server message as a toast.
 */
package app.my.message

import android.widget.Toast
import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.ui.my.AboutAppActivity

internal class AboutAppVersionCallback(
    private val activity: AboutAppActivity,
) : HttpResultCallback<VersionInfo>() {
    override fun call(httpResult: HttpResult<VersionInfo>) {
        activity.dismissLoading()

        if (httpResult.code == "M0001") {
            AppUtils.showUpdateDialog(activity,
                httpResult.data,
                true,
                activity::downloadApp
            )
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
