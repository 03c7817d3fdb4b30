/*
 * Draws one filled bar, plain or with pill-shaped ends, inside its bounds. It recomputes its
 * geometry from the current bounds on every draw. Colour comes only through tint or a colour
 * filter, both of which set the paint colour.
 */
package app.chat.sendbar

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * width is the bar's horizontal size, centred in the bounds. topOffset moves the bar up by that
 * many pixels. rounded switches to a corner radius of half the bounds height.
 */
internal class BarDrawable(
    var width: Float = 0f,
    val topOffset: Float = 0f,
    val rounded: Boolean = false
) : Drawable() {

    var left = 0f
    var right = 0f
    var height = 0f
    var paint = Paint()

    override fun draw(canvas: Canvas) {
        left = bounds.left.toFloat()
        right = bounds.right.toFloat()
        height = (bounds.bottom - bounds.top).toFloat()
        // A width of 0 takes the bounds width on the first draw, and that value is kept for later
        // draws.
        if (width == 0f) width = right - left
        val center = (right + left) / 2
        // The bar is drawn only when the bounds start at x >= 0, have positive width and can hold
        // the bar. For bounds 0..100 and width 40, the rectangle spans 30..70.
        if (left >= 0 && right > left && width <= right - left) {
            val rectF = RectF(
                center - width / 2f,
                bounds.top - topOffset,
                center + width / 2f,
                bounds.bottom - topOffset
            )
            if (rounded) {
                val round = height / 2f
                canvas.drawRoundRect(rectF, round, round, paint)
            } else canvas.drawRect(rectF, paint)
        }
    }

    /**
     * Alpha and object colour filters are ignored.
     */
    override fun setAlpha(i: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun setColorFilter(color: Int, mode: PorterDuff.Mode) {
        super.setColorFilter(color, mode)
        paint.color = color
    }

    override fun setTint(tintColor: Int) {
        super.setTint(tintColor)
        paint.color = tintColor
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
