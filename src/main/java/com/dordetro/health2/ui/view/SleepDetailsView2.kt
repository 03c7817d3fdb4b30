/*
 * Draws a square sleep dial: a grey ring, a fixed 22:00 to 07:00 track, a sleep arc set by
 * startHour and sleepHours, the hour numbers 1 to 12, and a title above a duration text in the
 * centre. onMeasure works out every size, radius and the shared arc rectangle, which onDraw then
 * reads. Hours map onto a 12-hour face through hourToAngle. One stroke paint and one text paint
 * are reused for every layer, so each step sets its own width, color and text size before it
 * draws.
 */
package com.dordetro.health2.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import app.util.AppUtils
import com.dordetro.health2.R


import kotlin.math.cos
import kotlin.math.sin

class SleepDetailsView2(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    //控件宽
    private var viewWidth = 0

    //控件高
    private var viewHeight = 0
    
    //表盘背后的扇形半径
    private var radius = 0f

    //圆弧开始时间
    var startHour = 0f
        set(value) { field = value; invalidate() }

    //圆弧时长
    var sleepHours = 0f
        set(value) { field = value; invalidate() }

    // 数字 半径
    private var labelRadius = 0f


    // 圆环宽度
    private val strokeWidth = AppUtils.dp(15f)

    // 圆环颜色
    private val ringColor = Color.parseColor("#0F000000")

    // 环中心坐标
    private val center: PointF = PointF()

    // 圆弧外接矩形
    private val arcRect = RectF()

    // 圆 画笔
    private val paint = Paint()


    /**
     * The track covers 22:00 to 07:00: hourToAngle(22) gives 210°, and 9 hours sweep 270°, ending
     * at 120°, the 7 o'clock position.
     */
    private val arcStartHour = 22f
    private val arcSweepHours = 9f     // 22:00 → 07:00
    // ===== 后层弧线（底色） =====
    private val trackColor = Color.parseColor("#1A000000")
    private val trackStrokeWidth = AppUtils.dp(13f)

    // ===== 前层弧线（进度） =====
    private val progressColor = Color.parseColor("#1AFFFFFF")
    private val progressStrokeWidth = AppUtils.dp(11f)

    // ===== Path 笔触 =====
    private val pathColor = ContextCompat.getColor(getContext() , R.color.white)
    private val pathStrokeWidth = AppUtils.dp(6f)

    // ===== Path 数据 =====
    private val path = Path()
    // ================= 刻度数字 =================
    private val textPaint = Paint()
    private val textBounds = Point()
    private val numberColor = ContextCompat.getColor(getContext() , R.color.color2)
    private val highlightColor = ContextCompat.getColor(getContext() , R.color.white)

    /**
     * This size comes from the system display metrics, not from the view's own context resources.
     */
    private val numberTextSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics)

    /**
     * drawText treats y as the baseline, so every hour label is moved 6dp down from its point on
     * the label circle.
     */
    private val textOffsetY = AppUtils.dp(6f)

    // ================= 中心文字 =================
    private val titleColor = ContextCompat.getColor(getContext() , R.color.color3)
    private val durationColor = ContextCompat.getColor(getContext() , R.color.white)

    private val durationTextSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27f, Resources.getSystem().displayMetrics)

    /**
     * Like startHour and sleepHours, setting this calls invalidate so the next onDraw shows the
     * new value.
     */
    var durationText = ""
        set(value) { field = value; invalidate() }
    private val titleText: String = context.getString(R.string.text_sleep_report_duration)

    init {
        // 背景圆环画笔
        paint.apply {
            color = ringColor
            isAntiAlias = true
            style = Paint.Style.STROKE// 画笔风格为空心 画线
            strokeWidth = this@SleepDetailsView2.strokeWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        //计算刻度文字
        textPaint.apply {
            color = numberColor
            isAntiAlias = true
            textSize = numberTextSize
            textAlign = Paint.Align.CENTER
        }
        // This stores the width and height of two-digit text at the label text size.
        val bounds = AppUtils.textBounds("99", textPaint)
        textBounds.set(bounds.width(), bounds.height())
    }

    /**
     * The height spec is ignored and the view is always square. For example, a 1080px width spec
     * gives 810 × 810.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // 以宽度为基准：控件宽 = 可用宽度的 3/4
        val size = (View.MeasureSpec.getSize(widthMeasureSpec) * 0.75f).toInt()
        viewWidth = size
        viewHeight = size

        // Taking off half the stroke width keeps the outer edge of the ring inside the view.
        radius = viewWidth / 2f - strokeWidth / 2
        // The labels sit inside the ring, one more stroke width plus 20dp closer to the centre.
        labelRadius = radius - strokeWidth - AppUtils.dp(20f)
        center.set(viewWidth / 2f, viewHeight / 2f)

        // 所有弧线共用同一个外切正方形
        val diameter = radius * 2
        arcRect.left = (viewWidth - diameter) / 2f
        arcRect.top = (viewHeight - diameter) / 2f
        arcRect.right = arcRect.left + diameter
        arcRect.bottom = arcRect.top + diameter

        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * This returns canvas degrees, where 0° points to 3 o'clock. Each hour adds 30° from -90°,
     * which is 12 o'clock. Hours above 12 have 12 subtracted once, so 22 becomes 10 and gives
     * 210°. Both 0 and 12 give a vertical arc start.
     */
    private fun hourToAngle(time: Float): Float {

        val realHour = if (time > 12) {
            time - 12
        } else {
            time
        }

        return -90f + realHour * 30
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // ================= 绘制背景圆环 =================
        paint.strokeWidth = strokeWidth
        paint.color = ringColor
        canvas.drawCircle(center.x, center.y, radius, paint)

        // ================= 绘制后层弧线（底色） =================
        paint.strokeWidth = trackStrokeWidth
        paint.color = trackColor

        val baseStartAngle = hourToAngle(arcStartHour)
        val fullAngle = 360f * (arcSweepHours / 12f)// 时长在12小时表盘上对应的角度
        canvas.drawArc(
            arcRect,
            baseStartAngle,
            fullAngle,
            false,
            paint
        )

        // ================= 绘制前层弧线（进度）=================
        paint.strokeWidth = progressStrokeWidth
        paint.color = progressColor
        // For example, 7.5 hours gives a 225° sweep. Values above 12 hours give a sweep greater
        // than 360°.
        val progressSweep = 360f * (sleepHours / 12f)// 时长在12小时表盘上对应的角度
        canvas.drawArc(
            arcRect,
            hourToAngle(startHour),
            progressSweep,
            false,// 是否包含中心点
            paint
        )

        // ================= 绘制 Path 描边 =================
        paint.strokeWidth = pathStrokeWidth
        paint.color = pathColor
        canvas.drawPath(path, paint)

        // ===== 绘制 刻度数字 =====
        textPaint.textSize = numberTextSize
        textPaint.typeface = Typeface.DEFAULT
        for (hour in 1..12) {

            // 关键四处颜色
            textPaint.color = when (hour) {
                12, 3, 6, 9 -> highlightColor
                else -> numberColor
            }

            // Hour 3 gives 0°, so it is drawn to the right of the centre. Hour 12 gives 270°, so
            // it is drawn at the top.
            val offsetAngle = 30f * hour - 90f
            val angle = offsetAngle / 360f * (2 * Math.PI).toFloat()

            val x = center.x + cos(angle) * labelRadius
            val y = center.y + sin(angle) * labelRadius + textOffsetY

            canvas.drawText(hour.toString(), x, y, textPaint)

        }


        // ===== 绘制中心文字 =====
        textPaint.color = titleColor
        canvas.drawText(titleText, center.x, center.y - AppUtils.dp(14f), textPaint)

        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textSize = durationTextSize
        textPaint.color = durationColor
        canvas.drawText(durationText, center.x, center.y + AppUtils.dp(14f), textPaint)

    }

}
