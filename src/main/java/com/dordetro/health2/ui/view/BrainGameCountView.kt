/*
 * Draws a seven-day chart with weekday labels across the top and a dashed vertical guide under
 * each. A smooth line runs through the days, high for a non-zero day and low for a zero day.
 * onLayout records the view size, setData posts the label-spacing calculation, and onDraw uses
 * both. Until setData's post has run, mTextSpace is 0 and every column draws at x = 0.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.util.AppUtils
import app.util.LogUtils as AppLog
import com.dordetro.health2.R


class BrainGameCountView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, -1) {

    private val labelResIds = listOf(
        R.string.mon,
        R.string.tue,
        R.string.wed,
        R.string.thu,
        R.string.fri,
        R.string.sat1,
        R.string.sun
    )

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_grey)
        textSize = (AppUtils.dp2px(context, 8f) * 1).toFloat()
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    private val labelTextSize = AppUtils.dp2px(context, 12f)
    private var mTextWidth = 0
    private var mTextHeight = 0

    init {
        // Only the first label is measured. Its width centres every guide, and its height sets the
        // label baseline and the top of the guides.
        AppUtils.textBounds(context.getString(labelResIds[0]), textPaint).let {
            mTextWidth = it.width()
            mTextHeight = it.height()
        }
    }

    private var mWidth = 0
    private var mHeight = 0
    private var mTextSpace = 0

    override fun onDraw(canvas: Canvas?) {
        linePaint.strokeWidth = (AppUtils.dp2px(context, 1f) * 1).toFloat()
        linePaint.pathEffect = DashPathEffect(floatArrayOf(AppUtils.dp2px(context, 1f).toFloat(), AppUtils.dp2px(context, 3f).toFloat()), 0f)
        linePaint.color = ContextCompat.getColor(context, R.color.text_grey)
        labelResIds.forEachIndexed { index, it ->
            val xStart = (mTextSpace * index).toFloat() * 1
            canvas?.drawText(context.getString(it), xStart, mTextHeight * 1f, textPaint)
            // Each guide runs from twice the text height down to one text height above the bottom.
            canvas?.drawLine(xStart + (mTextWidth / 2), mTextHeight * 2f, xStart + (mTextWidth / 2), mHeight - mTextHeight * 1f, linePaint)
        }

        linePaint.pathEffect = null
        linePaint.color = Color.parseColor("#00bbf9")
        linePaint.strokeWidth = (AppUtils.dp2px(context, 2f) * 1).toFloat()
        // This is the y for zero-valued days, 2dp above the bottom edge; non-zero days use twice
        // the text height instead.
        val oneUnitHeight = mHeight - AppUtils.dp2px(context, 2f) * 1f
        val path = Path()
        dataList?.forEachIndexed { index, i ->
            if (index != dataList!!.size - 1) {
                val xFirst = (mTextSpace * index).toFloat() * 1 + (mTextWidth / 2)
                val yFirst = if (i == 0) oneUnitHeight else mTextHeight * 2f
                val xSecond = (mTextSpace * (index + 1)).toFloat() * 1 + (mTextWidth / 2)
                val ySecond =
                    if (dataList!![index + 1] == 0) oneUnitHeight else mTextHeight * 2f

                val mid = (xSecond + xFirst) / 2
                if (index == 0) {
                    path.moveTo(xFirst, yFirst)
                }
                // Both control points sit at the midpoint x, which gives an S-shaped step. For
                // example, days at x 20 and 130 use control x 75: the curve holds yFirst, then
                // bends to ySecond.
                path.cubicTo(mid, yFirst, mid, ySecond, xSecond, ySecond)
            }
        }
        canvas?.drawPath(path, linePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = width
        mHeight = height
    }

    private var dataList: List<Int>? = null
    fun setData(weekDataList: List<Int>) {
        dataList = weekDataList
        post {
            // Width 700 and label width 40 give (700 - 40) / 6 = 110 px between label starts.
            // Sunday then starts at 660 and ends at the right edge.
            mTextSpace = (mWidth - mTextWidth) / (labelResIds.size - 1)
            AppLog.log("mWidth=${mWidth}, mHeight=$mHeight, mTextSpace=$mTextSpace")
            invalidate()
        }
    }
}
