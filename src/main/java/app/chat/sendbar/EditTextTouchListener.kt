/*
 * Handles touches on the send bar's text field. On every touch-down it hides the emoticon list and
 * opens the soft keyboard for the field.
 */
package app.chat.sendbar

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dordetro.jue.widget.BottomSendMessageView

class EditTextTouchListener(private val sendView: BottomSendMessageView) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // On touch down: hide the emoticon panel and bring up the soft keyboard
        if (motionEvent.action == 0) {
            sendView.rvEmoticons.visibility = View.GONE
            val editText = sendView.editText
            val inputManager = editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is requested before showSoftInput, because the input method attaches only to a
            // focused view.
            editText.requestFocus()
            inputManager.showSoftInput(editText, 0)
        }
        // Returning false leaves the event unconsumed, so the EditText still gets the touch
        // itself, for example to place the cursor.
        return false
    }
}
