/*
 * Draws a horizontally scrollable chart of scores that arrive as strings: each visible value
 * becomes a dot, a smooth cubic curve joins the dots, and x labels are drawn if asked for.
 * setChartData splits a map into parallel label and value lists and resets the window; onDraw
 * works out the layout from the view size and draws from startIndex onward; onTouchEvent turns
 * drag distance into a new startIndex and redraws. During a drag, lastStartIndex keeps the window
 * origin from before the drag and startIndex holds the live origin.
 */
package com.dordetro.jue.ui.sleep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.sleep.anim.PathHolder
import app.sleep.anim.PathSource

class SlideBeiZeErLineChartView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    var itemWidth = 0f
    var showXLabels = false
    var xLabels: ArrayList<String>? = null
    var yValues: ArrayList<String>? = null
    var bottomY = 0f
    var leftMargin = 0f
    var touchDownX = 0

    var touchDeltaX = 0

    /**
     * 第一个显示的数组的位置
     */
    var startIndex = 0

    /**
     * 最后一次startIndex
     */
    var lastStartIndex = 0

    var bezierDrawMethod: PathSource? = null
    var points: ArrayList<PointF?>? = null

    /**
     * Number of dots drawn per frame; setChartData sets it to the smaller of the requested count
     * and the number of entries.
     */
    var visibleCount = 10

    /**
     * 设置文字画笔
     */
    var textPaint: Paint? = null

    /**
     * 绘制数据点画笔
     */
    var linePaint: Paint? = null

    init {
        textPaint = Paint()
        textPaint!!.textAlign = Paint.Align.CENTER
        textPaint!!.isAntiAlias = true
        textPaint!!.textSize = 30f
        textPaint!!.color = Color.parseColor("#999999")
        linePaint = Paint()
        linePaint!!.isAntiAlias = true
        linePaint!!.strokeWidth = 5f
        linePaint!!.color = Color.parseColor("#FFFFFF")
    }

    /**
     * Keys and values are read from the same map, so index i of xLabels pairs with index i of
     * yValues. Example: with 7 entries and num 10, visibleCount becomes 7. Values that are not
     * numbers make toFloat throw later in onDraw.
     */
    fun setChartData(map: Map<String, String>, num: Int, drawXText: Boolean) {
        this.xLabels = ArrayList()
        this.yValues = ArrayList()
        for (label: String in map.keys) {
            xLabels?.add(label)
        }
        for (value: String in map.values) {
            yValues?.add(value)
        }
        startIndex = 0
        lastStartIndex = startIndex
        visibleCount = if (num < xLabels!!.size) {
            num
        } else {
            xLabels!!.size
        }
        this.showXLabels = drawXText
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        leftMargin = 60f
        //绘制x轴坐标
        bottomY = (height - 60).toFloat()
        // The integer division runs before the conversion to float. Example: width 1000 and
        // visibleCount 10 give 910 / 11 = 82, so itemWidth is 82f.
        itemWidth = ((width - 90) / (visibleCount + 1)).toFloat()
        if (showXLabels) {
            run {
                var i = 0
                val len = xLabels!!.size - 1
                while (i <= len) {
                    // Labels are drawn from startIndex to the end of the list, not just for the
                    // visible window.
                    if (i + startIndex < xLabels!!.size) {
                        canvas.drawText(
                            xLabels!![i + startIndex].toString(),
                            leftMargin + i * itemWidth,
                            bottomY + 40, textPaint!!
                        )
                    }
                    ++i
                }
            }
        }

        if (xLabels == null || xLabels!!.size == 0) {
            super.onDraw(canvas)
            return
        }

        //绘制标题
        val textH1 = 50
        canvas.drawText("睡眠得分", (width / 4).toFloat(), textH1.toFloat(), textPaint!!)
        points = java.util.ArrayList()
        points!!.clear()

        val len = visibleCount
        var i = 0
        while (i < len) {
            // Height above the baseline is itemWidth × value / 10. Example: itemWidth 82 and value
            // 50 put the dot 410 px above bottomY.
            canvas.drawCircle(
                (leftMargin + i * itemWidth),
                (bottomY - (itemWidth * yValues!![i + startIndex]
                    .toFloat()) / 10),
                10f, linePaint!!
            )
            // The first pair adds both of its ends and each later pair adds only its right end, so
            // points holds consecutive centres with no repeats. On the last visible index the
            // point one step past the window is added if data exists there, so the curve runs one
            // step beyond the last dot.
            if (i < visibleCount && (i + startIndex + 1 < xLabels!!.size)) {
                val x0 = (leftMargin + i * itemWidth).toFloat()
                val y0 = bottomY - (itemWidth * yValues!![i + startIndex]
                    .toFloat()) / 10
                val x1 = (leftMargin + (i + 1) * itemWidth).toFloat()
                val y1 = bottomY - (itemWidth * yValues!![i + startIndex + 1]
                    .toFloat()) / 10

                if (i == 0) {
                    points!!.add(PointF(x0, y0))
                    points!!.add(PointF(x1, y1))
                } else {
                    points!!.add(PointF(x1, y1))
                }
            }
            i++
        }
        if (points!!.isEmpty()) {
            super.onDraw(canvas)
            return
        }
        // 三阶贝塞尔曲线
        bezierDrawMethod = PathHolder()
        // Smoothing factor: each control point moves 0.2 of the chord between the neighbouring
        // points.
        val k = 0.2f
        // The first point is copied once at the front and the last point twice at the end, so the
        // control-point formula has neighbours at both ends.
        points?.add(0, PointF(points!![0]!!.x, points!![0]!!.y))
        points?.add(
            points!!.size,
            PointF(points!![points!!.size - 1]!!.x, points!![points!!.size - 1]!!.y)
        )
        points?.add(
            points!!.size,
            PointF(points!![points!!.size - 1]!!.x, points!![points!!.size - 1]!!.y)
        )
        val path = Path()
        (bezierDrawMethod as PathHolder).path = path
        val pts = points!!.toTypedArray()
        path.moveTo(pts[0]!!.x, pts[0]!!.y)
        var j = 1
        val size = pts?.size
        // With n real points the array holds n + 3 entries, so j runs from 1 to n − 1 and draws n
        // − 1 segments, from pts[j] to pts[j + 1].
        while (j < size!! - 3) { //循环
            val start = PointF() //起始点
            val end = PointF() //结束点
            // start = p[j] + k·(p[j+1] − p[j−1]) and end = p[j+1] − k·(p[j+2] − p[j]); this makes
            // the tangent at each point parallel to the chord between its neighbours.
            start.x = (pts[j + 1]!!.x - pts[j - 1]!!.x) * k + pts[j]!!.x
            start.y = (pts[j + 1]!!.y - pts[j - 1]!!.y) * k + pts[j]!!.y
            end.x = pts[j + 1]!!.x - (pts[j + 2]!!.x - pts[j]!!.x) * k
            end.y = pts[j + 1]!!.y - (pts[j + 2]!!.y - pts[j]!!.y) * k
            (bezierDrawMethod as PathHolder).path
                ?.cubicTo(start.x, start.y, end.x, end.y, pts[j + 1]!!.x, pts[j + 1]!!.y)
            j++
        }
        // 绘制贝塞尔曲线
        val holder = bezierDrawMethod as PathHolder
        val paint = Paint()
        paint.color = Color.parseColor("#F9B900")
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        canvas.drawPath(holder.path!!, paint)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        if (xLabels != null && xLabels!!.size > 0) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = x
                }

                MotionEvent.ACTION_MOVE -> {
                    touchDeltaX = touchDownX - x
                    // Each half itemWidth of drag moves the window by one index, and dragging left
                    // moves it forward. Example: itemWidth 82 with a 100 px drag gives 100 / 41 =
                    // 2.
                    startIndex = lastStartIndex + touchDeltaX / (itemWidth.toInt() / 2)

                    if (xLabels != null && xLabels!!.size != 0) {
                        // Inside the valid range the view redraws. Outside it, both indices snap
                        // to the nearest bound (0 or size − visibleCount) and there is no redraw
                        // for that event.
                        if (startIndex >= 0 && startIndex + visibleCount <= xLabels!!.size) {
                            invalidate()
                            return true
                        }
                        if (startIndex < 0) {
                            lastStartIndex = 0
                        } else {
                            lastStartIndex = xLabels!!.size - visibleCount
                        }
                        startIndex = lastStartIndex
                    }
                }

                MotionEvent.ACTION_UP -> {
                    touchDeltaX = touchDownX - x
                    // Stores the window origin so the next drag measures from it.
                    lastStartIndex = startIndex
                }

                else -> return true
            }
        }
        return true
    }
}
