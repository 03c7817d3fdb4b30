/*
 * Fills the day-record detail screen from a detail response. It hides loading, and on an error it
 * shows the message and stops. Otherwise it stores the type as shareType and writes times, score,
 * sleep-aid effect, indicators and the stage chart into activity.binding. One shared Date from the
 * activity is reused for every timestamp.
 */
package app.main.callback.record

import android.graphics.Color
import android.view.View
import android.widget.Toast
import app.callback.ResourceConstants
import app.util.DateUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sDayRecordDetailInfo
import com.dordetro.jue.databinding.Kang2sDayRecordDetailBinding
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity

class DayRecordDetailCallback(
    private val activity: Kang2sDayRecordDetailActivity
) : HttpResultCallback<Kang2sDayRecordDetailInfo>() {

    override fun call(response: HttpResult<Kang2sDayRecordDetailInfo>) {
        activity.dismissLoading()
        // Any code other than this value, or missing data, leaves every view unchanged.
        if (response.code != "M0001" || response.getData() == null) {
            val errorMsg = response.msg
            Toast.makeText(
                activity,
                errorMsg,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // A null type throws here, before any view is filled.
        activity.shareType = response.getData().type!!

        activity.binding.apply {
            val detail = response.getData()
            // The same Date is reused, so each format call must come straight after its own time
            // is set; the record date is taken from end.
            val date = Kang2sDayRecordDetailActivity.createdAt

            // ==================== 时间显示 ====================
            // 记录日期
            date.time = detail.end
            tvDayRecordTime.text = ResourceConstants.dateFormat.format(date)

            // 入睡起始时间
            date.time = detail.start
            tvSleepStart.text = DateUtils.formatTime(date)

            // 睡眠时长
            tvSleepHours.text = DateUtils.formatHours(detail.end - detail.start)

            // 起床时间
            date.time = detail.end
            tvSleepEndHr.text = DateUtils.formatTime(date)

            // ==================== 睡眠评分 ====================
            annularChartView.setData(detail.grade!!)
            tvSleepGrade.text = detail.grade.toString()

            // ==================== 助眠效果 ====================
            if (detail.helper?.toInt() == 1) {
                tvSleepPercent.text = "+${detail.effect}%"
                tvSleepPercent.setTextColor(Color.WHITE)
                tvPercent.text = "助眠效果"
            } else {
                tvSleepPercent.text = "+0%"
                tvSleepPercent.setTextColor(Color.parseColor("#666666"))
                tvPercent.text = "未开启助眠"
            }

            // ==================== 各项指标 ====================
            tvRecordHeartRate.text = detail.heartRate.toString()      // 心率
            tvRecodeSleepEffect.text = detail.efficiency.toString()   // 睡眠效率
            tvDeepSleepRatio.text = detail.n3Ratio.toString()         // N3期占比

            // 入睡用时的分钟数（去除小时）
            val startMinute = detail.fallAsleep % 3600000 / 60000
            tvAsleepTime.text = if (startMinute > 0) startMinute.toString() else ""

            tvTurnOverNum.text = detail.turnOver.toString()           // 翻身次数
            tvSleepRecomend.text = detail.reportDesc.toString()       // 睡眠建议

            // ==================== 睡眠阶段图 ====================
            val effectList = detail.detailList
            if (effectList.isNotEmpty()) {
                // Levels [2,2,3,3] with helpers [1,1,0,1] become [1,0,0,1]. The first item of a
                // new run keeps its own flag and sets hasHelper from it. Items are changed in
                // place before the view gets them.
                var currentLevel = effectList[0].level
                var hasHelper = false

                // 同一连续等级段内只保留第一个助眠标记
                effectList.forEachIndexed { index, level ->
                    if (level.level != currentLevel) {
                        hasHelper = level.helper == 1
                        currentLevel = effectList[index].level
                    } else {
                        if (level.helper == 1) {
                            if (hasHelper) {
                                effectList[index].helper = 0
                            } else {
                                hasHelper = true
                                effectList[index].helper = 1
                            }
                        }
                    }
                }

                sleepStatusView.setData(effectList)
            } else {
                // With an empty list the whole chart container is hidden and the chart gets no
                // data.
                flSleepStatusView.visibility = View.GONE
            }
        }
    }
}
