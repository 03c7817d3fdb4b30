/*
 * Scales ViewPager2 pages by their offset from the centre. The page at position 0 is full size and
 * shrinks linearly to half size one page away, and pages further out stay at half size. Each pivot
 * moves toward the centre page, and elevation falls with distance so the centred page draws on
 * top.
 */
package app.chat.sendbar

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CarouselPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.elevation = -abs(position)
        val w = view.width
        val h = view.height
        view.pivotY = (h / 2).toFloat()
        view.pivotX = (w / 2).toFloat()
        when {
            position < -1.0f -> {
                view.scaleX = 0.5f
                view.scaleY = 0.5f
                view.pivotX = w.toFloat()
            }
            position <= 1.0f -> if (position < 0.0f) {
                // Example: at position -0.5 this gives 0.5 + 0.5 * 0.5 = 0.75, and pivotX becomes
                // w * 0.75, which slides the pivot toward the right edge as the page leaves to the
                // left.
                val scaleFactor = 0.5f + (1.0f - 0.5f) * (1.0f + position)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = w * (0.5f + 0.5f * -position)
            } else {
                val scaleFactor = 0.5f + (1.0f - 0.5f) * (1.0f - position)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // At position 0.5 the pivot sits at w * 0.25, and at 1.0 it reaches the left edge,
                // which matches the far-right branch below.
                view.pivotX = w * (0.5f * (1.0f - position))
            }
            else -> {
                view.pivotX = 0.0f
                view.scaleX = 0.5f
                view.scaleY = 0.5f
            }
        }
    }
}
