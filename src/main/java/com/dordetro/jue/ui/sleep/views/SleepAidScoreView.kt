/*
 * Draws a round score gauge. It has a dim 300° outer arc, a full dim inner ring, and a coloured
 * arc on the inner ring that grows clockwise from the top. `animateProgress` turns a percent into
 * `sweepAngle` and then sets `progress` (the drawn fraction of that sweep) either at once or
 * through an `ObjectAnimator`. Each `progress` change redraws the view. `onMeasure` must build
 * both ring rectangles before the first `onDraw`, because they are `lateinit`.
 */
package com.dordetro.jue.ui.sleep.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.util.AppUtils

class SleepAidScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        @JvmStatic
        fun animateProgress(view: SleepAidScoreView, percent: Float, animate: Boolean = false) {
            view.sweepAngle = percent * 360f / 100f
            if (animate) {
                if (view.animator == null) {
                    view.progress = 0f
                    // The animator finds the `progress` property by name, so each frame goes
                    // through its setter, which redraws.
                    view.animator = ObjectAnimator.ofFloat(view, "progress", 0f, 1f).apply {
                        duration = view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                        interpolator = AccelerateInterpolator()
                        start()
                    }
                }
                // Cancelling a running animation makes the restart begin again from 0.
                if (view.animator!!.isStarted) {
                    view.animator!!.cancel()
                }
                view.animator!!.start()
            } else {
                // Without animation the whole sweep is shown at once.
                view.progress = 1f
            }

            view.requestLayout()
        }
    }

    private var centerX = 0
    private var centerY = 0
    private var outRadius = 0
    /**
     * Gap between the view edge and the inner ring. It is only read in `onMeasure`, so a change
     * needs a new measure.
     */
    var outRingPadding = AppUtils.dp(7f)
    private lateinit var outRectF: RectF
    private var outRingWidth = AppUtils.dp(1.5f)
    private var innerRadius = 0
    private var innerRingWidth = AppUtils.dp(3f)
    private lateinit var innerRectF: RectF

    private val trackColor = Color.parseColor("#262626")

    private val progressColor = Color.parseColor("#F9B900")

    /**
     * One `Paint` serves every arc, and `onDraw` resets its colour and width before each arc.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = innerRingWidth
        strokeCap = Paint.Cap.ROUND
    }


    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var sweepAngle = 0f

    var animator: ObjectAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = trackColor
        paint.strokeWidth = outRingWidth
        // Angle 0 is 3 o'clock and angles grow clockwise, so -90 starts at the top and 300° leaves
        // a 60° gap.
        canvas.drawArc(outRectF, -90f, 300f, false, paint)

        paint.strokeWidth = innerRingWidth
        canvas.drawArc(innerRectF, 0f, 360f, false, paint)
        paint.color = progressColor
        // Starts at the top. With a sweep of 270 and a progress of 0.5, the arc spans 135°.
        canvas.drawArc(
            innerRectF,
            270f,
            sweepAngle * progress,
            false,
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When unmeasured, the rectangles stay unbuilt.
        if (measuredWidth == 0 && measuredHeight == 0) return;
        val sx = measuredWidth / 2f
        val sy = measuredHeight / 2f
        centerX = sx.toInt()
        centerY = sy.toInt()

        // Radii come from the half-width only. With width 200, padding 21 and ring width 9, the
        // radius is 100-21-4.5 = 74.5, truncated to 74.
        innerRadius = sx.minus(outRingPadding).minus(innerRingWidth / 2f).toInt()
        innerRectF = RectF(
            (centerX - innerRadius).toFloat(), (centerY - innerRadius).toFloat(),
            (centerX + innerRadius).toFloat(), (centerY + innerRadius).toFloat()
        )
        // Taking off half the stroke width makes the outer stroke touch the view edge.
        outRadius = sx.minus(outRingWidth / 2f).toInt()
        outRectF = RectF(
            (centerX - outRadius).toFloat(), (centerY - outRadius).toFloat(),
            (centerX + outRadius).toFloat(), (centerY + outRadius).toFloat()
        )
    }
}
