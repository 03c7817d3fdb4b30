/*
 * Checks on every global layout pass whether the soft keyboard is shown, by comparing the root
 * view's height with the visible window frame. The owner's state flag holds the last result, so
 * the listener is called only when visibility actually changes. Repeated layouts in the same state
 * trigger no callback.
 */
package app.chat.sendbar

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.util.LogUtils

class KeyboardHeightListener(
    private val rootView: View,
    private val visibleRect: Rect,
    private val owner: StateHolder
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleRect)
        // Example: a root height of 2000 and a visible frame 1100 tall give dy = 900, which is
        // above the threshold.
        val dy = rootView.rootView.height - (visibleRect.bottom - visibleRect.top)
        LogUtils.debug("heightDiff=$dy")
        // A height difference above 250 px is treated as the keyboard being shown
        if (dy > 250) {
            if (!owner.state) {
                owner.state = true
                if (owner.listener != null) {
                    owner.listener!!.onStateChanged(true)
                }
            }
        } else if (owner.state) {
            owner.state = false
            if (owner.listener != null) {
                owner.listener!!.onStateChanged(false)
            }
        }
    }
}
