/*
 * Clears whatever the send bar is holding to send, a picked emoticon or picked images, by
 * reporting a null pick to BottomSendMessageView for each one that is set.
 */
package app.chat.sendbar

import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.dordetro.jue.widget.BottomSendMessageView

/**
 * 删除待发送信息(删除待发送图片或者表情)
 */
class ClearPendingAction(val view: BottomSendMessageView) {
    suspend operator fun invoke(scope: CoroutineScope, clickedView: View) {
        if (view.selectedEmoticon != null) {
            BottomSendMessageView.onEmoticonPicked(view, null)
        }
        if (view.imagePath != null) {
            BottomSendMessageView.onImagePicked(view, null)
        }
    }
}
