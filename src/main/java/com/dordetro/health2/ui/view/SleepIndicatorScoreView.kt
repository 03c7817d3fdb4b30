/*
 * Draws a five-point radar shape from the values array. onMeasure takes its size from the screen
 * width and sets the radius and centre. onDraw builds one closed path, with one vertex per value
 * placed along fixed angles, and strokes it with rounded corners before filling it with a
 * see-through color.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.util.AppUtils
import com.dordetro.health2.R

import app.util.LogUtils as AppLog



import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class SleepIndicatorScoreView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val twoPi = (PI * 2).toFloat()
    private val center = PointF()
    private var radius: Float = 0f
    /**
     * Integer division gives 72° between vertices.
     */
    private var angleStep = 360 / 5
    /**
     * Each value scales how far its vertex lies from the centre. A value of 1 puts the vertex on
     * the radius.
     */
    private var values = floatArrayOf(0.5f, 0.5f, 0.5f, 0.5f, 0.5f)
    private val path = Path()
    private val lineColor = ContextCompat.getColor(getContext() , R.color.color12)
    private val fillColor = Color.parseColor("#334071d7")
    /**
     * The first two vertices, at -126° and -54°, sit evenly on either side of straight up. This
     * makes the top edge flat, and the vertex at 90° points down.
     */
    private var  startAngle = -126
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = AppUtils.dp(0.5f)
        pathEffect = CornerPathEffect(AppUtils.dp(6f))
    }

    /**
     * The measure specs are ignored. The width is always 62% of the screen width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minSide = AppUtils.screenWidth()
        val decagonWidth = minSide * 0.62f
        // This makes the vertices at 18° and 162° reach the view's side edges at value 1. For
        // example, a 1080px screen gives a width of 669.6 and a radius of about 352.
        radius = decagonWidth / 2f / sin(twoPi * 0.2f)
        // Placing the centre y at radius·cos 36°, about 284.8 in that example, puts the two top
        // vertices exactly at y = 0 when their values are 1.
        center.set(decagonWidth / 2f, (radius * cos(twoPi * 0.1f)).toFloat())

        setMeasuredDimension(
            decagonWidth.toInt(),
            (decagonWidth * 0.935f).toInt()
        )

        AppLog.log("mCenterPointF: width${decagonWidth}")
        AppLog.log("mCenterPointF: height${(radius * cos(twoPi * 0.1f)).toFloat()+radius}")
    }

    /**
     * The same path is stroked first and then filled. The fill is drawn over the outline, and the
     * CornerPathEffect rounds the corners of both.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        path.reset()

        values.forEachIndexed { index, value ->
            if (index == 0) {
                //开始画第一个
                path.moveTo(
                    (radius * value * cos((startAngle + angleStep * index) / 360f * twoPi) + center.x),
                    (radius * value * sin((startAngle + index * angleStep) / 360f * twoPi) + center.y)
                )
            } else {
                //画其余的几个点
                path.lineTo(
                    (radius * value * cos((startAngle + angleStep * index) / 360f * twoPi) + center.x),
                    (radius * value * sin((startAngle + index * angleStep) / 360f * twoPi) + center.y)
                )
            }
        }

        path.close()//回到起点闭合
        canvas.drawPath(path, paint)//画线
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)//填充颜色
    }
}
