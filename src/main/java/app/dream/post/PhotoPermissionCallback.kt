/*
 * When permission is granted, opens the photo picker with the activity's config and result
 * callback; a denial does nothing.
 */
package app.dream.post

import app.music.PermissionHelper
import com.dordetro.jue.ui.post.PostDreamActivity

internal class PhotoPermissionCallback(
    private val activity: PostDreamActivity,
) : PermissionHelper.PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // 打开选择图片
            activity.httpConfig.open(activity, activity.callback)
        }
    }
}
