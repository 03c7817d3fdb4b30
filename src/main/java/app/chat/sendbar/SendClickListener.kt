/*
 * Passes the send bar's current input to its sendListener. The input goes as a Message holding the
 * text, the image path and the emoticon code, or as null when all three are empty.
 */
package app.chat.sendbar

import android.text.TextUtils
import android.view.View
import app.util.AppUtils
import com.dordetro.jue.widget.BottomSendMessageView

class SendClickListener(private val sendView: BottomSendMessageView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val editText = sendView.editText
        val text = AppUtils.textOf(editText)
        // Null tells the listener that nothing was entered. Any one of text, image or emoticon is
        // enough to build a Message, and a missing image or emoticon is passed as null.
        if (TextUtils.isEmpty(text) && sendView.imagePath == null && sendView.selectedEmoticon == null) {
            // sendListener must be set before any click, or the !! throws.
            sendView.sendListener!!.onSend(null)
        } else {
            sendView.sendListener!!.onSend(
                BottomSendMessageView.Message(
                    text,
                    sendView.imagePath,
                    if (sendView.selectedEmoticon == null) null
                    else sendView.selectedEmoticon!!.code
                )
            )
        }
    }
}
