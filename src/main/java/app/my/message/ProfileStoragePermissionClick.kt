/*
 * Click listener that creates one PermissionHelper on the activity when none exists and reuses it
 * on later taps. It requests WRITE_EXTERNAL_STORAGE and passes a new AvatarChangeListener as the
 * callback.
 */
package app.my.message

import android.Manifest
import android.view.View
import app.music.PermissionHelper
import com.dordetro.jue.ui.my.ProfileActivity

class ProfileStoragePermissionClick(private val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.pendingRequest == null) {
            activity.pendingRequest = PermissionHelper(activity)
        }
        activity.pendingRequest!!.request(AvatarChangeListener(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
