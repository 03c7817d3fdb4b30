/*
 * Draws a score line chart from label/value pairs given to `setData`, with no touch handling. The
 * keys become x labels and the values become y strings, kept in map order, and the shown point
 * count is capped by `num`. `onDraw` lays out slots from the current size and draws the labels and
 * a fixed title. It then collects point positions into `curvePoints`, hands them to a
 * `BezierDrawMethod` to draw the curve, and draws dots over the points. Values are parsed as
 * floats only at draw time.
 */
package com.dordetro.jue.ui.sleep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class SlideBeiZeErLineChartViewNoTouch : View {
    private var leftPadding = 0f
    private var bottomY = 0f
    private var xStep = 0f
    private var yScale = 0f
    private var drawXText = false
    private var xLabels: ArrayList<String>? = null
    private var yValues: ArrayList<String>? = null
    private var textPaint: Paint = Paint()
    private var accentPaint: Paint = Paint()
    private var dotPaint: Paint = Paint()
    private var bezierDrawMethod: DrawMethod? = null
    private var curvePoints: ArrayList<PointF>? = null
    /**
     * Stays 10 until `setData` replaces it.
     */
    private var pointCount = 10

    /**
     * Only sets up the three paints. All sizes are raw pixels.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.textSize = 30f
        textPaint.color = Color.parseColor("#999999")

        accentPaint.isAntiAlias = true
        accentPaint.color = Color.parseColor("#f9b900")

        dotPaint.isAntiAlias = true
        dotPaint.color = Color.parseColor("#FFFFFF")

    }

    /**
     * A `LinkedHashMap` keeps insertion order, so `xLabels[i]` pairs with `yValues[i]`. The point
     * count is the smaller of `num` and the map size: with 7 entries and `num` 10 it becomes 7.
     * Values must parse as `Float` in `onDraw`.
     */
    fun setData(map: LinkedHashMap<String, String>, num: Int, drawXText: Boolean) {
        xLabels = java.util.ArrayList()
        yValues = java.util.ArrayList()
        for (key in map.keys) {
            xLabels?.add(key)

        }
        for (value in map.values) {
            yValues?.add(value)
        }
        pointCount = if (num >= xLabels!!.size) {
            xLabels!!.size
        } else
            num
        this.drawXText = drawXText
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before setData runs. An empty map draws nothing.
        if (xLabels.isNullOrEmpty()) return
        val height = height
        val width = width
        leftPadding = 60f
        bottomY = (height - 60).toFloat()
        // Width 660 with 10 points gives 60 px per slot. Points sit at the slot centres,
        // `leftPadding + xStep*(i+0.5)`.
        xStep = ((width / 1f) - leftPadding) / pointCount
        // This is integer division before the conversion. Height 480 gives 300/100 = 3 px per
        // unit.
        yScale = ((height - 180) / 100).toFloat()
        if (drawXText) {
            for (i in xLabels!!.indices) {
                // At most the first ten labels are drawn, centred 40 px below `bottomY`.
                if (i < 10) {
                    canvas.drawText(
                        xLabels!![i],
                        (leftPadding + xStep * (i + 0.5)).toFloat(),
                        (bottomY + 40),
                        textPaint
                    )
                }
            }
        }
        if (xLabels == null || xLabels!!.size == 0) return
        // The title is centred over the boundary between the first and second slots, 50 px from
        // the top.
        val textX = (leftPadding + xStep * (1f)).toFloat()
        canvas.drawText("睡眠得分", textX, 50f, textPaint)

        curvePoints = ArrayList<PointF>()
        //取点
        curvePoints!!.clear()
        var i = 0
        val length = pointCount
        if (length > 0) {
            do {
                val i2: Int = i + 1
                // Pairs point i with i+1. The first pair adds both ends and later pairs add only
                // the right end, so with `pointCount` 3 the list holds points 0, 1 and 2 in order,
                // without repeats.
                if (i < pointCount && (i2) < xLabels!!.size) {
                    // `1 * 0.5` is 0.5, so x is the slot centre.
                    val x: Float = (leftPadding + xStep * ((i + 1 * 0.5).toFloat()))
                    // A value of 80 with `yScale` 3 and `bottomY` 420 gives 420-240-50 = 130.
                    val y: Float =
                        (bottomY - yValues!![i].toFloat() * yScale - 50f)

                    val x2: Float = (leftPadding + xStep * (i + 1.5).toFloat())
                    val y2: Float =
                        (bottomY - yValues!![i2].toFloat() * yScale - 50f)
                    if (i == 0) {
                        curvePoints!!.add(PointF(x, y))
                        curvePoints!!.add(PointF(x2, y2))
                    } else {
                        curvePoints!!.add(PointF(x2, y2))
                    }
                }
                i = i2
            } while (i < length)
        }

        // The curve is drawn before the dots so that the dots sit on top.
        val drawMethod = BezierDrawMethod()
        bezierDrawMethod = drawMethod
        drawMethod.setPoints(curvePoints)
        (bezierDrawMethod as BezierDrawMethod).draw(canvas)

        if (length > 0) {
            var i = 0
            do {
                val i2: Int = i + 1
                val x: Float = (leftPadding + xStep * (i + 0.5).toFloat())
                val y: Float =
                    (bottomY - yValues!![i].toFloat() * yScale - 50f)
                // An 8 px accent circle with a 6 px white circle over it makes a ring at each
                // point, for indices 0 to `pointCount`-1.
                canvas.drawCircle(x, y, 8f, accentPaint)
                val centerY = y
                canvas.drawCircle(x, centerY, 6f, dotPaint)
                i = i2
            } while (i2 < length)
        }

        super.onDraw(canvas)
    }
}
