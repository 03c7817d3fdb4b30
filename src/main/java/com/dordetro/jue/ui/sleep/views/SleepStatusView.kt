/*
 * Draws a sleep-stage step chart with a draggable thumb. Each BrainWaves record becomes a
 * horizontal bar on one of five rows chosen by its level, and thin vertical connectors join bars
 * that change rows. The chart is rendered into an offscreen bitmap through a scroll-and-zoom
 * transform, so it is zoomFactor times the view width and shrunk to fit at rest. On top of that
 * bitmap go the base line, the thumb, start and end times, and a tooltip showing the selected time
 * and a posture icon. setData stores the records and defers spacing and zoom to the next global
 * layout, because they need the view width that onSizeChanged records. Touching selects a record
 * under the finger and animates the zoom to 1; releasing animates it back to 1/zoomFactor.
 */
package com.dordetro.jue.ui.sleep.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import kotlin.math.abs

import androidx.core.graphics.drawable.toBitmap

import app.util.LogUtils
import app.util.DateUtils

import com.dordetro.health2.R
import com.dordetro.jue.been.BrainWaves

import androidx.core.content.ContextCompat
import app.sleep.anim.AnimationUpdateListener
import app.sleep.anim.InvalidateRunnable
import app.util.AppUtils

import java.util.Date

/**
 * 睡眠分期折线图, Sleep Status Chart
 */
class SleepStatusView(context: Context, attrs: AttributeSet?)
    : View(context, attrs) {

    //线条颜色
    private val gridColor = ContextCompat.getColor(context, R.color.colorWhite40)
    //网格线宽
    private val gridStrokeWidth = AppUtils.dp(1f)
    //折线宽度
    private val barThickness = AppUtils.dp(8f)

    //Awake
    private val colorAwake = ContextCompat.getColor(context, R.color.colorSober)
    //Light
    private val colorLight = ContextCompat.getColor(context, R.color.colorLightSleep)
    //Medium
    private val colorMedium = ContextCompat.getColor(context, R.color.colorMediumSleep)
    //Deep
    private val colorDeep = ContextCompat.getColor(context, R.color.colorDeepSleep)
    //REM
    private val colorRem = ContextCompat.getColor(context, R.color.colorEyeMove)

    /**
     * Each drawable is converted to a bitmap once, at construction; `!!` throws if a resource
     * resolves to null.
     */
    private val iconDrop = context.getDrawable(R.drawable.ic_sleep_position_drop)!!.toBitmap()

    private val iconDown = context.getDrawable(R.drawable.ic_sleep_position_down)!!.toBitmap()

    private val iconUp = context.getDrawable(R.drawable.ic_sleep_position_up)!!.toBitmap()

    private val iconLeft = context.getDrawable(R.drawable.ic_sleep_position_left)!!.toBitmap()

    private val iconRight = context.getDrawable(R.drawable.ic_sleep_position_right)!!.toBitmap()

    private val iconSit = context.getDrawable(R.drawable.ic_sleep_position_sit)!!.toBitmap()

    private val iconStand = context.getDrawable(R.drawable.ic_sleep_position_stand)!!.toBitmap()

    private val iconHelp = context.getDrawable(R.drawable.kang2s_sleep_help_icon)!!.toBitmap()

    //画折线处于睡眠不同阶段的
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barThickness
        strokeCap = Paint.Cap.ROUND
    }

    //x轴坐标缩放比
    private var scale = 1f

    //主题色
    private val primaryColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)

    //底部横线宽度

    private val lineWidth = AppUtils.dp(5f)

    //选中竖线宽度
    private val selectedLineWidth = AppUtils.dp(2f)

    /**
     * Reused for help icons, the base line, the thumb and the tooltip; onDraw resets style, color
     * and width before each use.
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        color = primaryColor
    }

    private val thumbSize = AppUtils.dp(24f)
    private val shadowRadius = AppUtils.dp(3.5f)

    /**
     * Equal to the thumb size, so the thumb can reach either end without being clipped; `thumbX`
     * starts here.
     */
    private var leftMargin = thumbSize

    private var thumbX = leftMargin

    //平移距离
    private var scrollX = 0f

    /**
     * Draws into `bufferBitmap` once onSizeChanged attaches it; onDraw depends on that having
     * happened.
     */
    private val bufferCanvas = Canvas()

    //睡眠阶段间距
    private var levelSpacing = 0f

    //点和点间距
    private var pointSpacing = 0f

    private val tooltipLineColor = Color.WHITE

    private var tooltipWidth = AppUtils.dp(60f)
    private var tooltipHeight = AppUtils.dp(25f)
    private var tooltipCornerRadius = AppUtils.dp(12.5f)

    private var iconY = 0f

    //最低点y轴坐标
    private var lineY = 0f

    //最大 x
    private var maxX = 0f

    //初始点击点位置
    private var startX = 0f
    private var startY = 0f
    private var selectedIndex = 0

    //有效数据y轴开始的位置
    private var chartTop = 0f

    /**
     * These shadow View's width and height inside this class, and hold 0 until onSizeChanged
     * copies the real size.
     */
    private var width = 0
    private var height = 0

    private var startTimeText = ""
    private var endTimeText = ""
    private var selectedTimeText = ""

    private val timeTextHeight = AppUtils.dp(9f)
    private val tempDate = Date()
    private val fontMetrics = Paint.FontMetrics()
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val hideTooltipRunnable = InvalidateRunnable(this)
    private val zoomAnimator = ValueAnimator()
    private var dragging = false

    //每两条数据的间距
    private var timeStep = 0f

    //是否显示提示
    private var showTooltip = false

    private var bufferBitmap: Bitmap? = null

    /**
     * 缩放因子
     */
    private var zoomFactor = 2f

    /**
     * view坐标缩放比
     */
    internal var mScaleX = 1f

    private var inverseScale = 0f

    init {
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = Color.WHITE
        textPaint.textSize = AppUtils.dp(12f)
        textPaint.isFakeBoldText = true
        // Metrics are captured after the text size is set; they are later used to center the
        // tooltip time vertically.
        textPaint.getFontMetrics(fontMetrics)
        zoomAnimator.duration = 150L
        zoomAnimator.interpolator = AccelerateInterpolator()
        zoomAnimator.addUpdateListener(AnimationUpdateListener(this))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = getWidth()
        height = getHeight()
        // Rows sit 7.8% of the height apart, and data starts 21% down. With height 400:
        // levelSpacing 31.2, chartTop 84.
        levelSpacing = height * 0.078f
        // Maps thumb travel (width − 2·leftMargin) onto the full width. With width 1000 and
        // leftMargin 60: 1000 / 880 ≈ 1.136.
        scale = width / (width - leftMargin * 2f)
        // Raises the base line so the thumb circle and its shadow fit inside the bottom edge.
        lineY = height - thumbSize / 2 - shadowRadius
        maxX = width - leftMargin
        chartTop = height * 0.21f
        // Centers the posture icon vertically between the REM row (row 4) and the base line, using
        // iconDown's height for every icon.
        iconY = (levelSpacing + barThickness) * 4f + chartTop + (lineY - ((levelSpacing + barThickness) * 4f + chartTop) - iconDown.height) / 2
        // The bitmap is allocated on the first call and again whenever the view size changes.
        if (bufferBitmap == null || bufferBitmap!!.width != width || bufferBitmap!!.height != height) {
            bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bufferCanvas.setBitmap(bufferBitmap)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                // Touches within the top levelSpacing band do not select or zoom; they only record
                // the start point.
                if (event.y > levelSpacing) {
                    removeCallbacks(hideTooltipRunnable)
                    selectAt(event.x)
                    dragging = true
                    // Animating toward 1 draws the chart at its full zoomFactor width, magnified
                    // around the selection.
                    animateScale(mScaleX, 1f)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the x distance exceeds the y distance, a scrolling parent is kept from
                // taking the gesture.
                if (abs(event.x - startX) / 2 > abs(event.y - startY) / 2) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    selectAt(event.x)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // 1/zoomFactor shrinks the zoomFactor-wide chart back to exactly the view width.
                animateScale(mScaleX, 1 / zoomFactor)
                postDelayed(hideTooltipRunnable, 150L)
            }
        }
        // Always consuming the event keeps MOVE and UP arriving after DOWN.
        return true
    }


    private fun selectAt(x: Float) {
        thumbX = x
        if (thumbX < leftMargin)
            thumbX = leftMargin
        if (thumbX > maxX)
            thumbX = maxX
        // scrollX runs from 0 to width. With thumbX 500, leftMargin 60 and scale 1000/880: (500 −
        // 60) · 1.136 = 500.
        scrollX = (this.thumbX - this.leftMargin) * scale
        if (this.dataList.isEmpty()) {
            invalidate()
            return
        }
        // timeStep is width/(n−1); with 241 points and width 1000, scrollX 500 gives index 120.
        // Before setData's layout pass timeStep is 0, so the division yields NaN or infinity;
        // toInt turns these into 0 or Int.MAX_VALUE, which the clamps bring into range.
        this.selectedIndex = (scrollX / timeStep).toInt()
        //防止减到了负1
        if (this.selectedIndex < 0)
            this.selectedIndex = 0
        // Clamps to the last point of the non-empty dataList.
        if (this.selectedIndex >= this.dataList.size)
            this.selectedIndex = this.dataList.size - 1
        // The selected record's start time and `infant` value feed the tooltip text and icon.
        tempDate.time = this.dataList[this.selectedIndex].start
        this.selectedPosture = this.dataList[this.selectedIndex].infant
        selectedTimeText = DateUtils.formatTime(this.tempDate)
        invalidate()
    }

    /**
     * The default 2 selects iconUp until a record is picked.
     */
    private var selectedPosture = 2
    private var dataList: List<BrainWaves> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The buffer is reused across frames, so it is cleared to transparent first.
        bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
        bufferCanvas.save()
        // These three steps map chart x to scrollX + mScaleX·(x − scrollX·zoomFactor). At mScaleX
        // = 1/z this is x/z, the whole chart fitted to the width. At 1 it is x − scrollX·(z−1),
        // which moves later parts of the chart into view as the thumb moves right.
        bufferCanvas.translate(scrollX, 0f)
        bufferCanvas.scale(mScaleX, 1f)
        bufferCanvas.translate(-scrollX * zoomFactor, 0f)
        var lastStageY = 0f
        // thumbSize equals leftMargin, so the first bar runs from the first point to itself and
        // shows only its round caps.
        var lastStageX = this.thumbSize
        for (indexedData in this.dataList.withIndex()) {
            val index = indexedData.index
            val data = indexedData.value
            val color: Int
            val stageY: Float
            // Levels 1–4 sit 1–4 row steps (levelSpacing + barThickness) below chartTop; level 0
            // or any other value is drawn as awake, on the top row.
            when (data.level) {
                4 -> {
                    color = this.colorRem
                    stageY = this.chartTop + (this.levelSpacing + this.barThickness) * 4
                }

                3 -> {
                    color = this.colorDeep
                    stageY = this.chartTop + (this.levelSpacing + this.barThickness) * 3
                }

                2 -> {
                    color = this.colorMedium
                    stageY = this.chartTop + (this.levelSpacing + this.barThickness) * 2
                }

                1 -> {
                    color = this.colorLight
                    stageY = this.levelSpacing + this.barThickness + this.chartTop
                }
                else -> {
                    color = this.colorAwake
                    stageY = this.chartTop
                }
            }
            // With pointSpacing from setData, the last point lands at width·zoomFactor −
            // leftMargin in unscaled chart space.
            val stageX = index * pointSpacing + leftMargin
            //处理折线图竖线/直线的起始点x轴坐标值
            if (stageX > leftMargin) {
                //上一个点位于当前点的上边
                if (lastStageY > stageY) {
                    this.barPaint.strokeCap = Paint.Cap.BUTT
                    this.barPaint.strokeWidth = this.gridStrokeWidth
                    this.barPaint.color = this.gridColor
                    this.bufferCanvas.drawLine(lastStageX, lastStageY - this.barThickness / 2, lastStageX, stageY + this.barThickness / 2, this.barPaint)
                } else if (lastStageY < stageY) {
                    this.barPaint.strokeCap = Paint.Cap.BUTT
                    this.barPaint.strokeWidth = this.gridStrokeWidth
                    this.barPaint.color = this.gridColor
                    this.bufferCanvas.drawLine(lastStageX, lastStageY + this.barThickness / 2, lastStageX, stageY - this.barThickness / 2, this.barPaint)
                }
            }
            //处理折线图横线的终止点x轴坐标值，以及终点图标处理
            this.barPaint.strokeCap = Paint.Cap.ROUND
            this.barPaint.strokeWidth = this.barThickness
            this.barPaint.color = color
            // Each record colors the segment leading up to it, from the previous point to its own,
            // at its own row.
            this.bufferCanvas.drawLine(lastStageX, stageY, stageX, stageY, this.barPaint)
            // 帮助图标
            if (data.helper == 1) {
                // The help icon's left edge is at the point, and its bottom sits one bar thickness
                // above the bar's center line.
                this.bufferCanvas.drawBitmap(this.iconHelp, stageX, stageY - this.iconHelp.height - this.barThickness, this.linePaint)
            }
            lastStageX = stageX
            lastStageY = stageY
        }

        //缓存画布
        canvas.drawBitmap(this.bufferBitmap!!, 0f, 0f, null)
        bufferCanvas.restore()
        //底部横线
        this.linePaint.color = this.primaryColor
        this.linePaint.strokeWidth = this.lineWidth
        this.linePaint.alpha = 255
        this.linePaint.style = Paint.Style.STROKE
        canvas.drawLine(0f, this.lineY.toFloat(), this.width.toFloat(), this.lineY.toFloat(), this.linePaint)

        //拖动圆点
        this.linePaint.style = Paint.Style.FILL
        this.linePaint.color = Color.WHITE
        // The shadow applies only to the outer white disc; it is cleared before the inner dot and
        // all later drawing.
        this.linePaint.setShadowLayer(this.shadowRadius, 0f, 0f, Color.parseColor("#40000000"))
        canvas.drawCircle(this.thumbX, this.lineY.toFloat(), this.thumbSize / 2, this.linePaint)
        this.linePaint.clearShadowLayer()
        this.linePaint.color = this.primaryColor
        canvas.drawCircle(this.thumbX, this.lineY.toFloat(), this.thumbSize / 4, this.linePaint)

        //开始和结束时间
        this.textPaint.color = Color.parseColor("#666666")
        this.textPaint.textAlign = Paint.Align.LEFT
        // The start time is left-aligned at leftMargin/2. The end time is right-aligned at maxX +
        // leftMargin/2 = width − leftMargin/2, so both insets match. The baseline is at the top
        // edge of the tooltip pill.
        canvas.drawText(this.startTimeText, this.leftMargin / 2, this.chartTop / 2 - this.tooltipHeight / 2, this.textPaint)
        this.textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(this.endTimeText, this.leftMargin / 2 + this.maxX, this.chartTop / 2 - this.tooltipHeight / 2, this.textPaint)

        if (this.showTooltip) {
            this.linePaint.style = Paint.Style.FILL
            this.linePaint.color = this.tooltipLineColor
            this.linePaint.strokeWidth = this.selectedLineWidth
            // The selection line runs from just below the pill's vertical center down to the top
            // of the thumb.
            canvas.drawLine(
                    this.thumbX, (this.chartTop + this.tooltipHeight) / 2,
                    this.thumbX, this.lineY.toFloat() - this.thumbSize / 2, this.linePaint)
            canvas.drawRoundRect(
                    this.thumbX - this.tooltipWidth / 2, this.chartTop / 2 - this.tooltipHeight / 2,
                    this.thumbX + this.tooltipWidth / 2, this.chartTop / 2 + this.tooltipHeight / 2,
                this.tooltipCornerRadius, this.tooltipCornerRadius, this.linePaint)

            // Values outside −1..5 fall back to iconUp, the same as 2.
            val postureIcon = when (this.selectedPosture) {
                -1 -> iconDrop
                2 -> iconUp
                3 -> iconDown
                0 -> iconLeft
                1 -> iconRight
                4 -> iconSit
                5 -> iconStand
                else -> iconUp
            }

            canvas.drawBitmap(postureIcon,this.thumbX - postureIcon.width / 2,iconY,this.linePaint)
            //时间
            this.textPaint.color = Color.BLACK
            this.textPaint.textAlign = Paint.Align.CENTER
            // Subtracting half of ascent + descent centers the glyphs on chartTop/2, the pill's
            // middle.
            canvas.drawText(this.selectedTimeText, this.thumbX, this.chartTop / 2 - (this.fontMetrics.ascent + this.fontMetrics.descent) / 2, this.textPaint)
        }
    }

    fun setData(pointList: List<BrainWaves>) {
        this.dataList = pointList
        val levels = ArrayList<Int>()
        dataList.forEach {
            if (!levels.contains(it.level)) {
                levels.add(it.level)
            }
        }
        val maxLevel = levels.size
        // An empty list leaves both times blank.
        if (this.dataList.isNotEmpty()) {
            // The end label shows the last record's start time, not its end.
            tempDate.time = this.dataList.first().start
            startTimeText = DateUtils.formatTime(this.tempDate)
            tempDate.time = this.dataList.last().start
            endTimeText = DateUtils.formatTime(this.tempDate)
        } else {
            startTimeText = ""
            endTimeText = ""
        }
        // Spacing needs the laid-out width, so it runs on the next global layout. The listener
        // removes itself after one run, and it uses the pointList passed to this call.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The zoom grows by one for every 240 points, capped at 6; for example, 300 points
                // give 3.
                zoomFactor = if (pointList.size < 240) { // 4h
                    2f
                } else if (pointList.size < 480) { // 8h
                    3f
                } else if (pointList.size < 720) { // 12h
                    4f
                } else if (pointList.size < 960) { // 16h
                    5f
                } else {
                    6f
                }
                mScaleX = 1 / zoomFactor
                inverseScale = 1 / (1 - 1 / zoomFactor)
                LogUtils.debug("mZoomFactor=$zoomFactor, mXScale=$mScaleX, pointList.size=${pointList.size}")
                // With width 1000, zoom 3, leftMargin 60 and 301 points: (3000 − 120) / 300 = 9.6
                // per point.
                pointSpacing = (width * zoomFactor - leftMargin * 2) / (pointList.size - 1)
                // This spans the plain width, matching scrollX's 0..width range in selectAt.
                timeStep = width * 1f / (dataList.size - 1)
                //显示选中和时间
                showTooltip = true
                // The tooltip is switched on first, so the initial selection at one third of the
                // width draws with its time and icon.
                selectAt(width / 3f)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun animateScale(from: Float, to: Float) {
        // One animator is reused; setting new values and calling start() restarts it from `from`,
        // dropping any run in progress.
        zoomAnimator.setFloatValues(from, to)
        zoomAnimator.start()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
