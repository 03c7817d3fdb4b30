package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Runs a callback on click and paints the span in a fixed color. updateDrawState never calls
 * super, so no underline is drawn.
 */
class LinkSpan(private val onClickAction: () -> Unit, private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }

}
