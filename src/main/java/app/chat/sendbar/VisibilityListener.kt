/*
 * Tracks keyboard visibility for the send bar. When the keyboard hides while the mask flag is set,
 * it clears the flag and shows the emoticon list. Whenever the keyboard is shown, the list is
 * hidden.
 */
package app.chat.sendbar

import android.view.View
import app.util.LogUtils
import com.dordetro.jue.widget.BottomSendMessageView

class VisibilityListener(val view: BottomSendMessageView) : StateHolder.OnStateChangeListener {
    override fun onStateChanged(visible: Boolean) {
        LogUtils.debug("onVisibilityChanged --> visible=$visible")
        view.isKeyboardShown = visible
        if (!visible && view.isMaskShown) {
            view.isMaskShown = false
            view.rvEmoticons.visibility = View.VISIBLE
        }
        if (view.isKeyboardShown) {
            view.rvEmoticons.visibility = View.GONE
        }
    }
}
