/*
 * Gives a FrameLayout rounded corners by cutting its children, and optionally its own background,
 * to a rounded rectangle that fills the view. onSizeChanged keeps bounds equal to the view size
 * and, in circle mode, sets the radius to half the height. getPath rebuilds the shared path from
 * bounds and radius on every draw pass. From Android P the canvas is clipped to that path, while
 * older versions draw into an offscreen layer that the path then masks.
 */
package com.app.base.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import app.ui.res.R

class RoundFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipBackground: Boolean
    private val bounds = RectF()

    private var radius: Float = 0f

    private var circleRadius: Boolean = false

    fun setRadius(radius: Float) {
        // Leaving circle mode matters here, because otherwise the next onSizeChanged would
        // overwrite the given radius with half the height.
        circleRadius = false
        this.radius = radius
        postInvalidate()
    }

    fun setCircleRadius(circleRadius: Boolean) {
        this.circleRadius = circleRadius
        // Before the first layout bounds is empty, so this gives 0 until onSizeChanged recomputes
        // half the height.
        if (circleRadius) radius = bounds.bottom / 2
        postInvalidate()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout)
        clipBackground = a.getBoolean(R.styleable.RoundFrameLayout_rfClipBackground, true)
        circleRadius = a.getBoolean(R.styleable.RoundFrameLayout_rfCircleRadius, false)
        // In circle mode the rfRadius attribute is ignored, and the radius stays 0 until a size is
        // known.
        if (!circleRadius)
            radius = a.getDimension(R.styleable.RoundFrameLayout_rfRadius, 0f)
        a.recycle()

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private fun getPath(): Path {
        path.reset()
        path.addRoundRect(
            bounds,
            radius,
            radius,
            Path.Direction.CW
        )
        return path
    }

    public override fun dispatchDraw(canvas: Canvas) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            canvas.save()
            canvas.clipPath(getPath())
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            // Older versions mask an offscreen layer with the rounded path instead of clipping
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            // With DST_IN the layer keeps its pixels only where the path is drawn, so the corners
            // outside it turn transparent when restore composites the layer.
            canvas.drawPath(getPath(), paint)
            canvas.restore()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // When clipBackground is false the background is drawn square, and dispatchDraw still
            // cuts the children.
            if (clipBackground) {
                canvas.save()
                canvas.clipPath(getPath())
                super.draw(canvas)
                canvas.restore()
            } else {
                super.draw(canvas)
            }
        } else {
            if (clipBackground) {
                canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
                super.draw(canvas)
                canvas.drawPath(getPath(), paint)
                canvas.restore()
            } else {
                super.draw(canvas)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // Half the height gives semicircular ends; for example, a 300 by 100 view gets radius 50.
        if (circleRadius) radius = h / 2f
    }

}
