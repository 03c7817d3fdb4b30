/*
 * Shows one month's sleep report from a MonthRecordListInfo passed as a parcelable extra; nothing
 * is fetched for display. handleIntent must store weekRecordInfo before initData or the share
 * click read it. initData fills the header date, average effect, grade, efficiency, duration and
 * description, and builds a grade map keyed by day/month for the sliding chart. The share icon
 * posts the record's own id and type to the share endpoint.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import app.base.BaseActivity
import app.callback.ResourceConstants
import app.main.callback.record.MonthRecordShareCallback
import app.util.DateUtils
import app.ui2.onClick as click
import com.app.base.net.RxHttp
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.been.MonthRecordListInfo
import com.dordetro.jue.databinding.Kang2sMonthRecordDetailBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import java.util.Calendar
import java.util.Date

class Kang2sMonthRecordDetailActivity : BaseActivity<Kang2sMonthRecordDetailBinding>() {

    lateinit var weekRecordInfo: MonthRecordListInfo
    private val handler = Handler()
    /**
     * Reused to split each detail's start time into day of month and month.
     */
    var calendar: Calendar = Calendar.getInstance()

    companion object {
        // Shared Date in the companion, reused to format the month's start time.
        val createdAt = Date()
    }

    override fun handleIntent(intent: Intent) {
        weekRecordInfo = intent.getParcelableExtra("month_detail_info")!!
    }

    override fun initData() {
        val info = weekRecordInfo
        // The header shows the start of the reported period in brackets.
        createdAt.time = info.start
        binding.tvMonthDayRecordTime.text = 
            "[ ${ResourceConstants.dateFormat.format(createdAt)} ]"

        // A zero or missing effect skips the chart and hides the percent image.
        if ((info.avgEffect ?: 0) == 0) {
            binding.tvMonthRecodeSleepHelp.text = "+0%"
            binding.tvMonthRecodeSleepPecentImg.visibility = View.GONE
            binding.tvMonthRecodeSleepHelp.setTextColor(Color.parseColor("#666666"))
            binding.tvEvgText.text = "未开启助眠"
        } else {
            binding.annularChartView.setData(info.avgEffect!!)
            binding.tvMonthRecodeSleepHelp.text = "+${info.avgEffect}"
            binding.tvMonthRecodeSleepHelp.setTextColor(Color.WHITE)
            binding.tvMonthRecodeSleepPecentImg.visibility = View.VISIBLE
            binding.tvEvgText.text = "平均助眠效果"
        }

        binding.tvMonthRecordSleepGrade.text = info.avgGrade.toString()
        binding.tvMonthRecodeSleepEffect.text = info.avgEfficiency.toString()
        // avgTime goes to the same duration formatter the day list uses.
        binding.tvMonthSleepHour.text = DateUtils.formatHours(info.avgTime)
        binding.tvMonthSleepRecomend.text = info.reportDesc.toString()

        val dataMap = mutableMapOf<String, String>()
        // The chart is filled only with 10 or more entries; fewer, or none, leave it unset.
        if ((info.detailList?.size ?: 0) >= 10) {
            info.detailList!!.forEach { detail ->
                calendar.timeInMillis = detail.start
                // Calendar.MONTH is zero-based
                val key = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}"
                // A detail starting on 5 March gets the key "5/3". Two details with the same day
                // and month share a key, so the later one overwrites the earlier.
                dataMap[key] = detail.grade.toString()
            }
            binding.slideMonthChartView.setChartData(dataMap, 10, true)
        }
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, binding.toolbar)
        binding.toolbar.title = "睡眠月报"
        
        binding.ivShare.click {
            showLoading()
            RxHttp.postJson("https://www.sleepreport.example/sleepUp/report/share")
                .addParam("reportId", weekRecordInfo.id)
                .addParam("type", weekRecordInfo.type)
                .applyParser(Kang2sShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@Kang2sMonthRecordDetailActivity))
                .subscribe(MonthRecordShareCallback(this@Kang2sMonthRecordDetailActivity))
        }
    }
}
