/*
 * Receives the permission result that comes before image picking. On a grant it opens a photo
 * picker with the bar's image callback. On a denial it does nothing.
 */
package app.chat.sendbar

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.music.PermissionHelper
import com.dordetro.jue.widget.BottomSendMessageView
import app.music.PhotoPicker

class PermissionGrantListener(
    private val permissionView: BottomSendMessageView,
    private val context: Context
) :
    PermissionHelper.PermissionCallback {
    override fun onPermissionResult(result: Boolean) {
        if (result) {
            // The picker is created once and cached on the view, allowing one image with the
            // camera off, and later grants reuse it.
            if (permissionView.imageLoader == null) {
                permissionView.imageLoader = PhotoPicker().apply {
                    isCamera = false
                    maxSelectNum = 1
                }
            }

            val imageLoader = permissionView.imageLoader
            // The context must be a FragmentActivity, or this cast throws.
            imageLoader!!.open(context as FragmentActivity, permissionView.imagePickCallback)
        }
    }
}
