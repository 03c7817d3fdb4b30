/*
 * Draws a circular progress ring: a background arc and a progress arc on one circle, both starting
 * at the top and running clockwise. A single ObjectAnimator drives `progress` from 0 to 1 over 800
 * ms, and each frame scales both sweeps. The background arc grows to a full circle, and the
 * progress arc grows to `sweepAngle`. onMeasure (or onDraw, if needed) computes the circle's
 * bounds. setData converts a percentage to `sweepAngle` and restarts the animation. The animation
 * also starts once at construction, before any data arrives.
 */
package com.dordetro.jue.ui.sleep.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator

class AnnularChartView @JvmOverloads constructor(context: Context? ,attrs : AttributeSet?)
    : View(context, attrs, 0) {

    private var radius = 0
    private var strokeWidth = 0
    private var centerX = 0
    private var centerY = 0
    private var arcRect: RectF? = null
    private var sweepAngle = 0f
    /**
     * The property name "progress" makes the animator call the setter below on every frame, so
     * each animation step redraws the view.
     */
    var animator : ObjectAnimator? = null

    //动画进度 0-1
    var progress = 0f
    set(value) {
        field = value
        invalidate()
    }

    init {
        // Runs at construction, so the ring animates once even if setData is never called; then
        // `sweepAngle` is still 0 and only the background arc grows.
        animator = ObjectAnimator.ofFloat(this,"progress",0f,1f).setDuration(800)
        animator!!.setInterpolator(AccelerateInterpolator())
        animator!!.start()
    }

    private fun updateLayout(w : Int , h : Int){
        // A zero size leaves `arcRect` null, so onDraw will try again with the real size.
        if (w == 0 && h==0)
            return
        centerX = (w / 2f).toInt()
        centerY = (h / 2f).toInt()


        // 创建扇形所在的矩形
        radius = (w / 2f - 10).toInt() // 半径减去边距
        strokeWidth = 8

        arcRect = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Covers the case where onDraw runs before a measure pass has produced a usable size.
        if (arcRect == null){
            updateLayout(width,height)
        }
        // 创建一个画笔用于绘制空心扇形
        val backgroundPaint = Paint().apply {
            color = Color.parseColor("#262626")
            style = Paint.Style.STROKE
            strokeWidth = this@AnnularChartView.strokeWidth.toFloat()
            isAntiAlias = true
        }

        val progressPaint = Paint().apply {
            color = Color.parseColor("#F9B900")
            style = Paint.Style.STROKE
            strokeWidth = this@AnnularChartView.strokeWidth.toFloat()
            isAntiAlias = true
        }


        // 绘制空心扇形
        canvas.drawArc(
            arcRect!!,  // 绘制矩形
            270f,                 // 起始角度，0度对应3点钟方向
            360 * progress,
            false,             // 是否为实心
            backgroundPaint    // 画笔
        )

        // Drawn after the background so it sits on top. With grade 75, `sweepAngle` is 270; at
        // progress 0.5 the arc spans 135 degrees.
        canvas.drawArc(
            arcRect!!,  // 绘制矩形
            270f,                 // 起始角度，0度对应3点钟方向
            sweepAngle * progress,
            false,             // 是否为实心
            progressPaint    // 画笔
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLayout(measuredWidth,measuredHeight)
    }

    fun setData(grade: Number) {
        // Maps a 0–100 percentage to degrees, e.g. 50 becomes 180.
        sweepAngle = 360 * grade.toFloat() / 100
        Log.d("TAG1","angles==$sweepAngle")
        // Cancelling first makes start() replay the animation from 0 rather than continue a
        // running one.
        if (animator!!.isStarted){
            animator!!.cancel()
        }
        animator!!.start()
    }

    companion object {
        @JvmField
        val COLORS = intArrayOf(-8210177, -32904, -20878, -9121359, -3962116)
    }
}
