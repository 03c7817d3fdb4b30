/*
 * Hands a picked photo back to the change-avatar screen: when the picker reports a selection, the
 * screen's result is set and the screen closes.
 */
package app.my.message

import android.app.Activity
import android.content.Intent
import app.music.PhotoPicker
import com.app.base.been.LocalPhoto
import com.dordetro.jue.ui.my.ChangeAvatarActivity

internal class AvatarPickCallback(private val activity: ChangeAvatarActivity) : PhotoPicker.ResultCallback {
    override fun onPhotosSelected(photos: MutableList<LocalPhoto>) {
        activity.apply {
            // Only the first photo is used, so the list needs at least one entry; its compressed
            // path goes back under "avatar_path" with RESULT_OK.
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "avatar_path",
                    photos[0].compressPath
                )
            )
            finish()
        }
    }
}
