/*
 * Handles a tap from the emoticon list on the post screen and always returns true. When the
 * emoticon is now selected and a photo is already chosen, a dialog asks the user to confirm;
 * confirming clears the photos and applies the emoticon. With no photo chosen, the emoticon is
 * applied at once. A deselect clears the activity's emoticon and hides the count.
 */
package app.dream.post

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.sendbar.CommonDialog
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.ui.post.PostDreamActivity

internal class EmoticonSelectLambda(
    private val activity: PostDreamActivity,
) : (EmoticonInfo) -> Boolean {
    override fun invoke(emoticonInfo: EmoticonInfo): Boolean {
        if (emoticonInfo.selected) {
            // @formatter:off
            if (activity.imagePath != null) {
                CommonDialog(
                    activity,
                    "图片和表情包只能选一个",
                    "是否保存此次操作删除之前操作？",
                    "取消",
                    DismissDialogLambda,
                    "确定",
                ) { dialog: AlertDialog ->
                    // 清空照片选择
                    activity.showPhotoSelection(null)
                    // 显示选中的表情包
                    activity.updateEmoticonSelection(emoticonInfo)
                    dialog.dismiss()
                }.show()
            } else {
                activity.updateEmoticonSelection(emoticonInfo)
            }
            // @formatter:on
        } else {
            activity.selectedEmoticon = null
            // 隐藏表情包数量
            activity.binding.tvEmoticonsCount.visibility = View.GONE
        }
        return true
    }
}
