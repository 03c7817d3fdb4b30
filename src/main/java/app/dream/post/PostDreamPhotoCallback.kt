/*
 * Receives the photos picked for a post and shows them. Because a post holds either photos or an
 * emoticon, an emoticon already chosen brings up a confirm dialog first. Cancel closes the dialog
 * and drops the photos; confirm shows them.
 */
package app.dream.post

import app.chat.sendbar.CommonDialog
import app.music.PhotoPicker
import com.app.base.been.LocalPhoto
import com.dordetro.jue.ui.post.PostDreamActivity

internal class PostDreamPhotoCallback(
    private val activity: PostDreamActivity,
) : PhotoPicker.ResultCallback {
    override fun onPhotosSelected(photos: List<LocalPhoto>) {
        // 如果已有表情包则二次确认清空
        if (activity.selectedEmoticon != null) {
            CommonDialog(
                activity,
                "图片和表情包只能选一个",
                "是否保存此次操作删除之前操作？",
                "取消",
                { it.dismiss() },
                "确定",
            ) { dialog ->
                activity.showPhotoSelection(photos)
                dialog.dismiss()
            }.show()
        } else {
            // 显示图片缩略图
            activity.showPhotoSelection(photos)
        }
    }
}
