/*
 * Handles the version-check response by first dismissing the activity's loading indicator. On code
 * "M0001" it shows a non-forced update dialog, and other codes show nothing.
 */
package app.main.callback

import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.ui.MainActivity

class VersionCheckCallback(private val activity: MainActivity) : HttpResultCallback<VersionInfo>() {

    override fun call(httpResult: HttpResult<VersionInfo>) {
        // Loading is dismissed before the code check, so it closes on every response.
        activity.dismissLoading()
        if (httpResult.code == "M0001") {
            // The dialog's download action calls back into MainActivity.downloadApp.
            AppUtils.showUpdateDialog(
                activity,
                httpResult.getData(),
                false,
                { url -> MainActivity.downloadApp(activity, url) }
            )
        }
    }
}
