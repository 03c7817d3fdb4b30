/*
 * Runs after the permission check on the feedback screen. When permission is granted, it opens the
 * photo picker, which is built once and kept on the activity.
 */
package app.my.message

import app.music.PermissionHelper
import app.music.PhotoPicker
import com.dordetro.jue.ui.my.FeedbackActivity

internal class FeedbackImagePickListener(private val activity: FeedbackActivity) : PermissionHelper.PermissionCallback {
    override fun onPermissionResult(hasPermission: Boolean) {
        activity.apply {
            // A denied permission leaves the screen unchanged.
            if (hasPermission) {
                // Created only on first use, so later taps reuse the same settings: cropping on,
                // 1:1 ratio, up to 3 images.
                if (pictureHelper == null) {
                    pictureHelper = PhotoPicker().apply {
                        cutOut = true
                        withAspectRatio = true
                        maxSelectNum = 3
                        aspectRatioX = 1
                        aspectRatioY = 1
                    }
                }
                pictureHelper!!.open(activity, selectListener)
            }
        }
    }

}
