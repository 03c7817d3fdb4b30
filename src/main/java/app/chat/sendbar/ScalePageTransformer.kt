/*
 * Scales ViewPager2 pages by their offset from the centre. The page at position 0 is full size and
 * shrinks linearly to 0.7 one page away, and pages further out stay at 0.7. The pivot moves along
 * the vertical axis toward the centre page, and pages at offsets from 0 to 1 also fade by the same
 * factor.
 */
package app.chat.sendbar

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val w = page.width
        val h = page.height
        page.pivotX = (w / 2).toFloat()
        page.pivotY = (h / 2).toFloat()

        when {
            position < -1.0f -> {
                page.scaleX = 0.7f
                page.scaleY = 0.7f
                page.pivotY = h.toFloat()
            }
            position <= 1.0f -> {
                if (position < 0.0f) {
                    // Example: at position -0.5 this gives 0.7 + 0.3 * 0.5 = 0.85, with pivotY at
                    // h * 0.75.
                    val scaleValue = 0.7f + (1.0f - 0.7f) * (1.0f + position)
                    page.scaleX = scaleValue
                    page.scaleY = scaleValue
                    page.pivotY = h * (0.5f + 0.5f * -position)
                } else {
                    val scaleValue = 0.7f + (1.0f - 0.7f) * (1.0f - position)
                    page.scaleX = scaleValue
                    page.scaleY = scaleValue
                    page.pivotY = h * (0.5f * (1.0f - position))
                    // Only this branch sets alpha, for example 0.85 at offset 0.5 and 0.7 at
                    // offset 1.0.
                    page.alpha = scaleValue
                }
            }
            else -> {
                page.pivotY = 0.0f
                page.scaleX = 0.7f
                page.scaleY = 0.7f
            }
        }
    }
}
