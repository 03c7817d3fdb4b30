/*
 * Works like the emoticon replacement: it clears the waiting emoticon, applies the given photos
 * and closes the dialog. A null list is passed on unchanged.
 */
package app.chat.sendbar

import androidx.appcompat.app.AlertDialog
import com.app.base.been.LocalPhoto
import com.dordetro.jue.widget.BottomSendMessageView

/**
 * 强制替换图片
 */
class ReplaceWithPhotosAction(
    val view: BottomSendMessageView,
    val photos: List<LocalPhoto>?
) : ((AlertDialog) -> Unit) {
    override fun invoke(alert: AlertDialog) {
        BottomSendMessageView.onEmoticonPicked(view, null)
        BottomSendMessageView.onImagePicked(view, photos)
        alert.dismiss()
    }
}
