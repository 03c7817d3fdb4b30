/*
 * Draws a scrolling line chart of live values. addPoint appends to pointList and invalidates, and
 * onDraw places each value at a fixed horizontal step after a left margin, with its y position
 * taken from valueToY. onLayout sets centerY and maxPointCount from the measured size, and until
 * it runs both are 0, so the list keeps at most one value. yValue supplies the axis labels and
 * also sets yRange. Two dashed limit lines mark the top and bottom of the plot.
 */
package com.app.base.ui.view.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import app.ui.res.R
import app.util.LogUtils

import app.util.AppUtils

class MoveLineChartView(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {

    var maxPointCount = 0
    private var centerY = 0f
    private var pointX = 0f
    private var pointY = 0f
    private var nextX = 0f
    private var nextY = 0f

    private var labelGap = 0
    private var width = 0
    private var height = 0
    private var yRange = 0f

    private lateinit var yTextPaint: Paint
    private lateinit var chartLinePaint: Paint
    private lateinit var limitPaint: Paint

    private var showLimitLine = true
    private var showYText = true
    private var autoScaleY = false

    private val curvePath: Path = Path()

    private val limitPath: Path = Path()
    private val limitLineCount = 2

    /**
     * The last entry becomes the y range used by valueToY, and last() throws on an empty list; for
     * example, listOf(-0.4f, 0f, 0.4f) gives yRange 0.4.
     */
    var yValue: List<Float> = ArrayList()
        set(value) {
            field = value
            yRange = value.last()
        }

    var pointList: ArrayList<Float> = ArrayList()

    private var yUnit: String = "mV"

    private var layoutRect: Rect = Rect()

    private val scaleRatio = 0.86f

    private var yTextColor = 0
    private var yTextSize = 0
    private var chartLineColor = 0
    private var chartLineWidth = 0
    private var yPadding = 0
    private var drawCurve = false
    private var pointSpace: Float = 0f

    private lateinit var textRect: Rect
    private var limitLineColor = 0
    private var limitLineHeight = 0
    private var limitLineWidth = 0
    private var limitLineSpace = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MoveLineChartView)
        array.getColor(R.styleable.MoveLineChartView_bgColor, Color.WHITE)
        showYText = array.getBoolean(R.styleable.MoveLineChartView_showYText, true)

        yTextColor = array.getColor(R.styleable.MoveLineChartView_yTextColor, Color.GREEN)
        yTextSize = array.getDimensionPixelSize(R.styleable.MoveLineChartView_yTextSize, 0)
        yUnit = array.getString(R.styleable.MoveLineChartView_yTextUnit) ?: yUnit

        chartLineColor = array.getColor(R.styleable.MoveLineChartView_chartLineColor, Color.GRAY)
        chartLineWidth = array.getDimensionPixelSize(R.styleable.MoveLineChartView_chartLineWidth, AppUtils.dp2px(context, 1.2f))

        // This is the horizontal distance between consecutive points, a multiple of the line
        // width; for example, the default scale 2 with a 3 px line gives 6 px.
        pointSpace = array.getFloat(R.styleable.MoveLineChartView_pointSpaceScale, 2f) * chartLineWidth

        LogUtils.debug("chartLineWidth=$chartLineWidth, pointSpace=$pointSpace")
        showLimitLine = array.getBoolean(R.styleable.MoveLineChartView_showLimitLine, true)

        limitLineColor = array.getColor(R.styleable.MoveLineChartView_limitLineColor, Color.GRAY)
        limitLineHeight = array.getDimensionPixelSize(R.styleable.MoveLineChartView_limitLineHeight, AppUtils.dp2px(context, 0.8f))
        limitLineWidth = array.getDimensionPixelSize(R.styleable.MoveLineChartView_limitLineWidth, AppUtils.dp2px(context, 2f))

        limitLineSpace = array.getDimensionPixelSize(R.styleable.MoveLineChartView_limitLineSpace, AppUtils.dp2px(context, 2f))

        yPadding = array.getDimensionPixelSize(R.styleable.MoveLineChartView_yPadding, AppUtils.dp2px(context, 30f))

        drawCurve = array.getBoolean(R.styleable.MoveLineChartView_drawCurve, false)
        autoScaleY = array.getBoolean(R.styleable.MoveLineChartView_autoScaleY, false)

        array.recycle()

        yTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = yTextSize.toFloat()
            strokeCap = Paint.Cap.ROUND
            color = yTextColor
            style = Paint.Style.FILL
            textAlign = Paint.Align.RIGHT
        }

        chartLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = chartLineWidth.toFloat()
            color = chartLineColor
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }

        limitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = limitLineColor
            style = Paint.Style.STROKE
            strokeWidth = limitLineHeight.toFloat()
            // DashPathEffect alternates on and off lengths, so dashes are limitLineSpace long with
            // gaps of limitLineWidth.
            pathEffect = DashPathEffect(floatArrayOf(limitLineSpace.toFloat(), limitLineWidth.toFloat()), 0f)
        }

        // A sample label is measured once, and its height positions the y labels and limit lines
        // in onDraw.
        val text = "999" + yUnit
        val rect = Rect()
        yTextPaint.getTextBounds(text, 0, text.length, rect)
        textRect = rect

        yValue = listOf(-0.4f, 0f, 0.4f)
    }

    /**
     * Maps a value to a pixel y, with 0 at centerY, positive values above it and negative values
     * below.
     */
    fun valueToY(point: Float): Float {
        if (autoScaleY) {
            var maxY = 0f

            // Finds the largest absolute value among the current points.
            for (y in pointList) {
                if (y > 0) {
                    if (y >= maxY) maxY = y
                } else {
                    val abs = -y
                    if (abs >= maxY) maxY = abs
                }
            }

            // Y axis range becomes 120% of the largest absolute value, truncated to two decimals
            val value = (maxY * 1.2f * 100).toInt() / 100f

            // For example, a peak of 0.5 gives 0.6, so the labels become -0.6, 0, 0.6. An all-zero
            // list gives 0 and keeps the previous range, so yRange never becomes 0.
            if (yRange != value && value != 0f) {
                yRange = value
                yValue = listOf(-value, 0f, value)
            }

            var y: Float
            // Values at plus or minus yRange land on the top or bottom edge; for example, with
            // yRange 0.6 and centerY 100, 0.3 maps to 50 and -0.3 to 150.
            y = if (point > 0) {
                (1 - point / yRange) * centerY
            } else {
                (point / -yRange + 1) * centerY
            }

            return y
        } else {
            var y: Float
            // Values beyond yRange * scaleRatio are clamped first and then scaled by scaleRatio;
            // for example, with yRange 0.4 and centerY 100, 0.2 maps to (1 - 0.5 * 0.86) * 100 =
            // 57 and -0.2 to 143.
            y = if (point > 0) {
                (1 - (if (point > yRange * scaleRatio) yRange * scaleRatio else point) / yRange * scaleRatio) * centerY
            } else {
                ((if (point < -yRange * scaleRatio) -yRange * scaleRatio else point) / -yRange * scaleRatio + 1) * centerY
            }
            return y
        }
    }

    /**
     * Adds one live value at the right end; once the list holds more than maxPointCount the oldest
     * value drops off.
     */
    fun addPoint(value: Float) {
        // The check runs before the add, so the list settles at maxPointCount + 1 values; for
        // example, with maxPointCount 3 it grows to 4 and then stays at 4.
        if (pointList.size > maxPointCount) {
            pointList.removeAt(0)
        }
        pointList.add(value)
        invalidate()
    }

    /**
     * Drops all points and path data, so a reattached view starts empty.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pointList.clear()
        curvePath.reset()
        curvePath.close()
        limitPath.reset()
        limitPath.close()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            chartLinePaint.style = Paint.Style.STROKE
            curvePath.reset()
            // Each point's x is index * pointSpace + yPadding, so the oldest value sits at the
            // margin and the newest furthest right.
            pointList.forEachIndexed { index, value ->
                if (drawCurve) {
                    // The last point has no successor, and each earlier point draws the segment to
                    // the next one, so a single point draws nothing in curve mode.
                    if (index != pointList.size - 1) {
                        pointX = index * pointSpace + yPadding
                        nextX = (index + 1) * pointSpace + yPadding
                        pointY = valueToY(value)
                        nextY = valueToY(pointList[index + 1])

                        val endX = (nextX + pointX) / 2

                        if (index == 0) {
                            curvePath.moveTo(pointX, pointY)
                        }

                        // Both control points sit at the horizontal midpoint, one at each end's
                        // height, which gives flat tangents at every point and an S-shaped join.
                        curvePath.cubicTo(endX, pointY, endX, nextY, nextX, nextY)
                    }
                } else {
                    pointX = index * pointSpace + yPadding
                    pointY = valueToY(value)

                    // The first lineTo repeats the moveTo point and so adds no visible length.
                    if (index == 0) {
                        curvePath.moveTo(pointX, pointY)
                    }

                    curvePath.lineTo(pointX, pointY)
                }
            }
            it.drawPath(curvePath, chartLinePaint)

            if (showYText) {
                // Integer division splits the height into equal gaps between labels; with three
                // labels and height 200, each gap is 100.
                labelGap = height / (yValue.size - 1)
                var textY: Float
                // Labels go from the bottom up and are shifted by the text height to stay inside
                // the view; with height 200 and text height 20, the three labels land at y 190,
                // 110 and 20.
                yValue.forEachIndexed { index, f ->
                    if (index == 0) {
                        textY = height * 1f - (labelGap - textRect.height() / 2f) * index - textRect.height() / 2f
                    } else if (index == yValue.size - 1) {
                        textY = height * 1f - index * labelGap + textRect.height()
                    } else {
                        textY = height * 1f - (labelGap - textRect.height() / 2f) * index
                    }

                    val textStr = f.toString() + yUnit
                    // Right-aligned text that ends just left of the plot start keeps the labels
                    // inside the margin.
                    it.drawText(textStr, 0, textStr.length, yPadding * .95f, textY, yTextPaint)
                }
            }

            if (showLimitLine) {
                limitPath.reset()
                for (index in 1..limitLineCount) {
                    // The two lines sit just inside the top and bottom label rows; with text
                    // height 20 they fall at about 13 and 183.
                    val limitLineY = if (index == 1) {
                        textRect.height() / 1.5f
                    } else {
                        height * 1f - textRect.height() / 1.2f
                    }
                    limitPath.moveTo(yPadding * 1f, limitLineY)
                    limitPath.lineTo(width * 1f, limitLineY)
                }

                canvas.drawPath(limitPath, limitPaint)
            }
        }
        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // Sizes and the point capacity are recomputed only when the bounds have changed.
        if (!changed) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }

        width = getWidth()
        height = getHeight()

        // This is the number of steps that fit right of the margin; for example, width 1080,
        // yPadding 90 and pointSpace 6 give 165.
        maxPointCount = ((width - yPadding) / pointSpace).toInt()

        centerY = height / 2f

        LogUtils.debug("maxPointCount=$maxPointCount")

        layoutRect.top = 0
        layoutRect.left = 0
        layoutRect.right = width
        layoutRect.bottom = width

        super.onLayout(changed, left, top, right, bottom)
    }
}
