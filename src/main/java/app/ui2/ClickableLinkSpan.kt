/*
 * Provides a clickable text span that passes its map entry's value to the click callback; the key
 * is not read. Its text is drawn underlined, in the color resource resolved through the TextView's
 * context at each draw.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ClickableLinkSpan(
    private val onClick: (String) -> Unit,
    private val entry: Map.Entry<Int, String>,
    private val textView: TextView,
    @ColorRes private val colorRes: Int
): ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke(entry.value)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(textView.context, colorRes)
        ds.isUnderlineText = true
    }
}
