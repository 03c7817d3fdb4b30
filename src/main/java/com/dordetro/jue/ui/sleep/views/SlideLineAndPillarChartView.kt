/*
 * Draws a weekly sleep chart with one thin vertical bar per day. Each bar runs from the night's
 * start time down to start plus its duration, on a vertical axis measured in hours of the day.
 * setSleepData must run first. It fills the raw start/end lists and the duration strings, filters
 * those times to find the top and bottom hours of the axis, stores spanHours and dayCount, and
 * then calls invalidate. onDraw turns these into pixels through hoursUntilStop, which measures
 * each time-of-day upward from the bottom hour. All the time helpers share one Calendar field and
 * overwrite it on every call.
 */
package com.dordetro.jue.ui.sleep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.util.DateUtils
import com.dordetro.jue.been.WeekLineInfo
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class SlideLineAndPillarChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var leftMargin = 0f
    private var chartBottom = 0f
    private var columnWidth = 0f
    private var hourHeight = 0f
    /**
     * Pixel lift applied to every plotted y, so the axis bottom sits 30px above chartBottom.
     */
    private val baseOffset = 30f

    // Y 轴数据
    private var yLabels = ArrayList<String>()

    // 图表数据
    private var dayCount = 7 // number of data points
    /**
     * Number of hour rows between the top and bottom bounds; stays 0 until data is set, and onDraw
     * then draws nothing.
     */
    private var spanHours = 0 //一天几个小时间隔
    var startSleepTimeLong : Long = 0
    /**
     * Hour of day of the earliest filtered start; the top of the axis.
     */
    var startTopSleepTimeInt : Int = 0
    var stopSleepTimeLong : Long = 0
    /**
     * Hour of day of the latest filtered end plus one, so the bottom bound rounds up past the last
     * wake time.
     */
    var stopBottomSleepTimeInt : Int = 0
    /**
     * Reused by getHourOfDay, getDecimalHour and hoursUntilStop, each of which overwrites its time
     * before reading fields.
     */
    var calendar: Calendar = Calendar.getInstance()
    val mCommonDate = Date()


    private var linePaint = Paint()
    private var textPaint = Paint()
    private var purplePaint = Paint()
    private var dashPaint = Paint()
    private var fillPaint = Paint()
    private var outlinePaint = Paint()

    /**
     * Raw per-day timestamps; the Fliter lists hold the subsets used only to choose the axis
     * bounds.
     */
    var startTimeList : ArrayList<Long> = ArrayList()
    var startFliterTimeList : ArrayList<Long> = ArrayList()
    var endTimeList : ArrayList<Long> = ArrayList()
    var endFliterTimeList : ArrayList<Long> = ArrayList()

    init {
        linePaint.apply {
            isAntiAlias = true
            strokeWidth = 5f
            color =  Color.parseColor("#4572D9")
        }
        textPaint.apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            textSize = 24f
            color = Color.parseColor("#999999")
        }

        purplePaint.apply {
            isAntiAlias = true
            strokeWidth = 5f
            color =  Color.parseColor("#9400D3")
        }

        dashPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#C6E2FF")
        }
        val path = Path()
        // Alternating 5px dashes and 5px gaps, used for the two horizontal bound lines.
        val pathEffect = DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 1f)
        dashPaint.pathEffect = pathEffect

        fillPaint.apply {
            isAntiAlias = true
            // 设置填充颜色，并指定颜色为浅橙色
            color = Color.parseColor("#F9B900")
            // 设置填充风格为填充
            style = Paint.Style.FILL
        }


        outlinePaint.apply {
            // 设置画笔风格为描边
            style = Paint.Style.STROKE
            isAntiAlias = true
            // 设置描边的颜色为与填充颜色一致，这里使用饱和度较高的橙色
            color = Color.parseColor("#F9B900")
        }


    }
    /**
     * Compares by time of day (hour plus minutes/60), not by absolute timestamp, and returns the
     * original timestamp. On ties the first match wins; an empty list returns 0.
     */
    fun findLatestTime(arrayList: ArrayList<Long>): Long  {
        if (arrayList.size < 1){
            return 0
        }else{
            var latestTimestamp = getDecimalHour(arrayList[0])
            var index = 0
            // 遍历数组，找出最晚的时间
            for (i in arrayList.indices) {
                if (latestTimestamp < getDecimalHour(arrayList[i])) {
                    index = i
                    latestTimestamp = getDecimalHour(arrayList[i])
                }
            }

            return arrayList[index]

        }
    }

    /**
     * Mirror of findLatestTime: the smallest time of day wins, ties keep the first, and an empty
     * list returns 0.
     */
    fun findEarliestTime(arrayList: ArrayList<Long>): Long {
        if (arrayList.size < 1){
            return 0
        }else{
            var earliestTimestamp = getDecimalHour(arrayList[0])
            var index = 0
            // 遍历时间戳数组，找出最早的时间
            for (i in arrayList.indices) {
                if (earliestTimestamp > getDecimalHour(arrayList[i])) {
                    index = i
                    earliestTimestamp = getDecimalHour(arrayList[i])
                }
            }
            return arrayList[index]
        }

    }
    /**
     * Hours from the given time of day forward to stopBottomSleepTimeInt, wrapping past midnight.
     * For example, with a bottom of 8, 23:30 gives 8 + 24 − 23.5 = 8.5 and 06:00 gives 2. A 0
     * timestamp counts as midnight.
     */
    fun hoursUntilStop(hour:Long): Float {
        val hourInt: Int = getHourOfDay(hour)
        var minuteFloat = 0f
        if (hour != 0L){
            calendar.timeInMillis = hour
            minuteFloat =  calendar.get(Calendar.MINUTE) / 60f
        }

        val totalHoursSinceMidnight = hourInt + minuteFloat
        if(totalHoursSinceMidnight <=  stopBottomSleepTimeInt && totalHoursSinceMidnight >= 0f){
            return stopBottomSleepTimeInt - totalHoursSinceMidnight
        }else if(totalHoursSinceMidnight >=  stopBottomSleepTimeInt){
            return stopBottomSleepTimeInt+24 - totalHoursSinceMidnight
        }
        return 0f

    }
    fun getHourOfDay(milliseconds: Long): Int {
        if (milliseconds == 0L){
            return 0
        }else{
            calendar.timeInMillis = milliseconds
            return calendar.get(Calendar.HOUR_OF_DAY)
        }

    }

    /**
     * Time of day as a fraction, e.g. 22:45 → 22.75; a 0 timestamp returns 0 and skips the log.
     */
    fun getDecimalHour(milliseconds: Long): Float {
        var minuteFloat = 0f
        if (milliseconds == 0L){
            return 0f
        }else{
            calendar.timeInMillis = milliseconds
            minuteFloat = calendar.get(Calendar.HOUR_OF_DAY).toFloat() + calendar.get(Calendar.MINUTE) / 60f
            Log.d("TAG-time",minuteFloat.toString() )

            return calendar.get(Calendar.HOUR_OF_DAY).toFloat() + calendar.get(Calendar.MINUTE) / 60f
        }

    }

    /**
     * Replaces all chart data. xNum becomes dayCount, which sets the column count and how many
     * weekday labels appear.
     */
    public fun setSleepData(detailList: List<WeekLineInfo>, xNum: Int) {
        yLabels.clear()
        startTimeList.clear()
        endTimeList.clear()
        startFliterTimeList.clear()
        endFliterTimeList.clear()
        if (detailList.size > 0){
            for (i in detailList.indices){
                // Duration in ms becomes hours, e.g. 27,000,000 ms → 7.5, then is rounded half-up
                // to 4 decimals.
                val number = (detailList[i].end - detailList[i].start).toFloat()
                // 定义 BigDecimal 对象
                val bigDecimal = BigDecimal.valueOf(((number / (1000 * 60 * 60)).toString()).toDouble())
                // 四舍五入保留4位小数
                val roundedValue = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP)
                val lineValue = roundedValue.toString()

                yLabels.add(lineValue)
                endTimeList.add(detailList[i].end)
                startTimeList.add(detailList[i].start)

            }
        }
        // 优先取 19 点之前的结束时间
        var endList = ArrayList<Long>()
        for (time in endTimeList) {
            if (time > 0 && getHourOfDay(time) < 19) {
               endList.add(time)
            }
        }
        if (endList.isNotEmpty()) {
            var endList = ArrayList<Long>()
            for (time in endTimeList) {
                if (time > 0 && getHourOfDay(time) < 19) {
                    endList.add(time)

                }
            }
            endFliterTimeList = endList
        }else{
            // 没有则取 19 点及之后的结束时间
            var endList = ArrayList<Long>()
            for (time in endTimeList) {
                if (time > 0 && getHourOfDay(time) >= 19) {
                    endList.add(time)
                }
            }
            if (endList.isNotEmpty()) {
                var endList = ArrayList<Long>()
                for (time in endTimeList) {
                    if (time > 0 && getHourOfDay(time) >= 19) {
                        endList.add(time)

                    }
                }
                endFliterTimeList = endList
            }
        }

        // 优先取 19 点及之后的开始时间
        var startList = ArrayList<Long>()
        for (time in startTimeList) {
            if (time > 0 && getHourOfDay(time) >= 19) {
                startList.add(time)
            }
        }
        if (startList.isNotEmpty()){
            var startList = ArrayList<Long>()
            for (time in startTimeList) {
                if (time > 0 && getHourOfDay(time) >= 19) {
                    startList.add(time)
                }
            }
            startFliterTimeList = startList
        }else{
            // 没有则取所有有效的开始时间
            var startList = ArrayList<Long>()
            for (time in startTimeList) {
                if (time > 0 && getHourOfDay(time) >-1) {
                    startList.add(time)
                }
            }
            if (startList.isNotEmpty()){
                var startList = ArrayList<Long>()
                for (time in startTimeList) {
                    if (time > 0 && getHourOfDay(time) >-1) {
                        startList.add(time)
                    }
                }
                startFliterTimeList = startList
            }
        }

        // Bounds are hours of the time-of-day extremes, so the earliest start's minutes are
        // dropped from the top bound.
        startTopSleepTimeInt = getHourOfDay(findEarliestTime(startFliterTimeList))
        stopBottomSleepTimeInt = getHourOfDay(findLatestTime(endFliterTimeList))
        stopSleepTimeLong = findLatestTime(endFliterTimeList)
        startSleepTimeLong = findEarliestTime(startFliterTimeList)
        stopBottomSleepTimeInt += 1

        // Wraps across midnight: a top of 22 and a bottom of 8 give −14, then +24 = 10 rows.
        val spanHoursInt  = stopBottomSleepTimeInt - startTopSleepTimeInt
        spanHours = if (spanHoursInt <=0){
            spanHoursInt+24
        }else{
            spanHoursInt

        }
        // 根据实际情况设置 dayCount 的值
        dayCount = xNum
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        // 计算左侧 Y 轴文字的位置
        leftMargin = 60f
        // chartBottom leaves 30px under the plot; columnWidth uses integer division over dayCount
        // + 1 slots, so day i is centred at leftMargin + (i+1)·columnWidth.
        chartBottom = (height - 30).toFloat()
        columnWidth = (((width - 60) / (dayCount + 1))).toFloat()

        // 绘制 X 坐标轴
        if (spanHours != 0){
            // Integer division of the height less 120px of padding by the span, e.g. (620 − 120) /
            // 10 = 50px per hour.
            hourHeight = ((height - 120) / spanHours).toFloat()
            val daysOfWeek = arrayListOf("MON", "TUES", "WED","THUR", "FRI", "SAT", "SUN")
            for (i in daysOfWeek.indices) {
                if (i < dayCount){
                    canvas.drawText(
                        daysOfWeek[i],
                        leftMargin + (i + 1)* columnWidth,
                        chartBottom +40f - 30,
                        textPaint
                    )
                }

            }

             // 绘制 Y 轴文字及数值线
            for (i in 0..spanHours) {
                if (i == 0){
                    // The label shows the exact latest end, but it is placed via hoursUntilStop,
                    // so its height follows that end's own minutes.
                    mCommonDate.time = stopSleepTimeLong
                    val hour = DateUtils.formatTime(mCommonDate)
                    canvas.drawText(
                        hour,
                        leftMargin - 10,
                        chartBottom - hoursUntilStop(stopSleepTimeLong) * hourHeight - baseOffset + 8f,
                        textPaint
                    )
                    canvas.drawLine(
                        leftMargin + leftMargin,
                        chartBottom - hoursUntilStop(stopSleepTimeLong) * hourHeight - baseOffset,
                        (dayCount+1)* columnWidth,
                        chartBottom - hoursUntilStop(stopSleepTimeLong) * hourHeight - baseOffset,
                        dashPaint
                    )
                }
                if (i == spanHours){
                    mCommonDate.time = startSleepTimeLong
                    val hour = DateUtils.formatTime(mCommonDate)
                    canvas.drawText(
                        hour,
                        leftMargin - 10,
                        chartBottom - hoursUntilStop(startSleepTimeLong) * hourHeight - baseOffset + 8f,
                        textPaint
                    )
                    canvas.drawLine(
                        leftMargin + leftMargin,
                        chartBottom - hoursUntilStop(startSleepTimeLong) * hourHeight - baseOffset,
                        (dayCount+1)* columnWidth,
                        chartBottom - hoursUntilStop(startSleepTimeLong) * hourHeight - baseOffset,
                        dashPaint
                    )
                }

            }

            // 绘制每天的时长标签及柱形
            for (i in startTimeList.indices) {
                // Days with a 0 start are skipped; their column stays empty while the other
                // columns keep their index positions.
                if(startTimeList[i] != 0L){
                    // Every duration label sits 45px above the top bound line, not above its own
                    // bar.
                    val label = String.format("%.1f",yLabels[i].toFloat())+"h"
                    canvas.drawText(
                        label,
                        (leftMargin + columnWidth * (i + 1)),
                        chartBottom - hoursUntilStop(startSleepTimeLong) * hourHeight - baseOffset - 45f,
                        textPaint
                    )
                    // The bar is 11px wide. Its top is at the day's start time and it grows
                    // downward by duration·hourHeight. Example: start 23:30, bottom 8, 7.5h,
                    // 50px/hour gives a top of chartBottom − 455 and a bottom of chartBottom − 80,
                    // i.e. 07:00.
                    canvas.drawRect(
                        (leftMargin + columnWidth * (i + 1) - 5.5f),
                        chartBottom - hoursUntilStop(startTimeList[i]) * hourHeight - baseOffset,
                        (leftMargin + columnWidth * (i + 1) + 5.5f),
                        chartBottom - hoursUntilStop(startTimeList[i]) * hourHeight + hourHeight * yLabels[i].toFloat() - baseOffset,
                        fillPaint
                    )

                }

            }


        }
        super.onDraw(canvas)
    }
}
