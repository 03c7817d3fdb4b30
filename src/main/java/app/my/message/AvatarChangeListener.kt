/*
 * Permission callback for the profile screen: once permission is granted it opens
 * ChangeAvatarActivity for a result, passing the profile's sex as an extra, and on denial it does
 * nothing.
 */
package app.my.message

import com.dordetro.jue.ui.my.ChangeAvatarActivity
import com.dordetro.jue.ui.my.ProfileActivity
import org.jetbrains.anko.internals.AnkoInternals
import app.music.PermissionHelper

// 权限回调
class AvatarChangeListener(private val profileActivity: ProfileActivity) :
    PermissionHelper.PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // The result comes back to ProfileActivity under request code 1.
            profileActivity.startActivityForResult(
                AnkoInternals.createIntent(
                    profileActivity,
                    ChangeAvatarActivity::class.java,
                    arrayOf("sex" to profileActivity.sex)
                ), 1
            )
        }
    }
}
