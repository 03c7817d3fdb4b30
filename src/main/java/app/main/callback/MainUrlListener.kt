/*
 * Once the permission request finishes, it starts the APK download of the stored URL, whether or
 * not permission was granted.
 */
package app.main.callback

import app.music.PermissionHelper
import com.dordetro.jue.ui.MainActivity

class MainUrlListener(
    private val activity: MainActivity, 
    private val url: String
) : PermissionHelper.PermissionCallback {
    
    override fun onPermissionResult(isAllPermissionsGranted: Boolean) {
        // apkDownloader must be set before this runs, or the !! throws.
        activity.apkDownloader!!.download(url)
    }
}
