/*
 * Reacts to a permission result by opening the activity's photo picker. The picker is created and
 * stored on the activity the first time, so later grants reuse the same instance. A denied result
 * does nothing.
 */
package app.my.message

import app.music.PhotoPicker
import app.music.PermissionHelper
import com.dordetro.jue.ui.my.ChangeAvatarActivity

class AvatarPermissionListener(
    private val activity: ChangeAvatarActivity
) : PermissionHelper.PermissionCallback {

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Built lazily with cropping on, a fixed 1:1 (square) aspect ratio, the camera off and
            // at most one selected image.
            if (activity.imagePicker == null) {
                activity.imagePicker = PhotoPicker().apply {
                    cutOut = true
                    isCamera = false
                    withAspectRatio = true
                    maxSelectNum = 1
                    aspectRatioX = 1
                    aspectRatioY = 1
                }
            }

            // Cannot be null at this point, because the branch above assigns the picker when it is
            // missing. Picked images are delivered to the activity's pickerCallback.
            activity.imagePicker!!.open(activity, activity.pickerCallback)
        }
    }
}
