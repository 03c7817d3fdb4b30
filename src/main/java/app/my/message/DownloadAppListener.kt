/*
 * Runs after a permission result and sends a broadcast with the custom download action, carrying
 * the app URL.
 */
package app.my.message

import android.content.Intent
import app.music.PermissionHelper
import app.util.AppUtils
import com.dordetro.jue.ui.my.AboutAppActivity

class DownloadAppListener(
    private val activity: AboutAppActivity,
    private val url: String
) : PermissionHelper.PermissionCallback {

    override fun onPermissionResult(granted: Boolean) {
        // The receiver must read the URL under this exact extra key, download_app_url.
        val intent = Intent("com.dordetro.jue.action.ACTION_DOWNLOAD_APP").apply {
            putExtra("download_app_url", url)
        }
        AppUtils.sendBroadcast(activity, intent)
    }
}
