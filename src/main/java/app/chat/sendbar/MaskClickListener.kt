/*
 * A click on the send bar's mask hides the mask and opens the keyboard for the text field.
 */
package app.chat.sendbar

import android.view.View
import app.util.AppUtils
import com.dordetro.jue.widget.BottomSendMessageView

class MaskClickListener(private val sendView: BottomSendMessageView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is cleared, so the hidden mask stays inert until a listener is set on it
        // again.
        sendView.vMask.setOnClickListener(null)
        sendView.vMask.visibility = View.GONE
        AppUtils.showKeyboard(sendView.editText)
    }
}
