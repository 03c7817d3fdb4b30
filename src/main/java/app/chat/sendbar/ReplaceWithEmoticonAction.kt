/*
 * The confirm callback clears the waiting images and then applies the given emoticon before
 * closing the dialog. Because of this order, the images are gone before the emoticon is set.
 */
package app.chat.sendbar

import androidx.appcompat.app.AlertDialog
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.widget.BottomSendMessageView

/**
 * dialog上的确定按钮（强制替换表情）
 */
class ReplaceWithEmoticonAction(val view: BottomSendMessageView, val info: EmoticonInfo): ((AlertDialog) -> Unit) {
    override fun invoke(alert: AlertDialog) {
        BottomSendMessageView.onImagePicked(view, null)
        BottomSendMessageView.onEmoticonPicked(view, info)
        alert.dismiss()
    }
}
