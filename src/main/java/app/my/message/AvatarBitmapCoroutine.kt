/*
 * Decodes the drawable resource whose id is the avatar status id into a bitmap, then saves it as
 * avatar.png and returns the saved file path or null. SaveAvatarCoroutine runs it on the IO
 * dispatcher.
 */
package app.my.message

import android.graphics.BitmapFactory
import app.util.AppUtils
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.ui.my.ChangeAvatarActivity
import kotlinx.coroutines.CoroutineScope

class AvatarBitmapCoroutine(
    private val activity: ChangeAvatarActivity,
    private val status: AvatarStatus
) {

    suspend fun invoke(scope: CoroutineScope): String? {
        // 将头像转换成 Bitmap
        val bitmap = BitmapFactory.decodeResource(activity.getResources(), status.id)

        // 将图片存储为文件，返回其路径
        return AppUtils.saveBitmap(activity, bitmap, "avatar.png")
    }
}
