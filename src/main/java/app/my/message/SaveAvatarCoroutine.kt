/*
 * Confirms a chosen preset avatar. The bitmap decode and the file write run on the IO dispatcher.
 * Then, back on the calling context, the activity result is set to RESULT_OK with the saved path
 * and the resource id, and the activity finishes.
 */
package app.my.message

import android.app.Activity
import android.content.Intent
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.ui.my.ChangeAvatarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAvatarCoroutine(
    private val activity: ChangeAvatarActivity,
    private val status: AvatarStatus
) {

    suspend fun invoke(scope: CoroutineScope) {
        // 将头像转换成 Bitmap
        // 在 IO 线程将 Bitmap 存储为图片文件
        val imgPath = withContext(Dispatchers.IO, AvatarBitmapCoroutine(activity, status)::invoke)

        // 将图片路径返回
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                // imgPath can be null when saving returned no path; the extra is put either way.
                putExtra("avatar_path", imgPath)
                putExtra("avatar_id", status.id)
            }
        )

        // 关闭页面
        activity.finish()
    }
}
