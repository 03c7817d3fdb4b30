/*
 * Shows one monthly sleep report taken from the intent: the month, the average aid effect with its
 * ring animation, grade, efficiency, duration, an optional recommendation and a per-day grade
 * chart. handleIntent must store the report before initView or initData run, because both read the
 * lateinit field. The share button posts the report's id and type, and it only hides the loading
 * indicator when the request ends, whether or not the request succeeded.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.base.BaseActivity
import app.common.base.util.formatSleepTime
import app.core.time.calendar
import app.core.time.date
import app.core.time.monthFormat
import com.app.base.net.RxHttp
import com.dordetro.jue.been.MonthRecordListInfo
import com.dordetro.jue.been.SleepRecordShareInfo
import com.dordetro.jue.databinding.ActivityMonthRecordDetailBinding
import com.rxjava.rxlife.RxLife
import d.w.t
import app.ui2.onClick
import java.util.Calendar

class MonthRecordDetailActivity :
    BaseActivity<ActivityMonthRecordDetailBinding>() {

    private lateinit var weekRecordInfo: MonthRecordListInfo

    override fun handleIntent(intent: Intent) {
        // getParcelableExtra returns null when the "month_detail_info" extra is absent, and the !!
        // then throws, so every caller must put a MonthRecordListInfo under that key, as
        // MonthRecordFragment does.
        weekRecordInfo = intent.getParcelableExtra("month_detail_info")!!
    }

    override fun initView() {
        binding.toolbar.also {
            t.M0(this, it)
            it.setTitle("睡眠月报")
        }

        binding.ivShare.onClick {
            showLoading()
            RxHttp.postJson("https://www.app-server.example/sleepUp/report/share")
                .addParam("reportId", weekRecordInfo.id)
                .addParam("type", weekRecordInfo.type)
                .applyParser(SleepRecordShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@MonthRecordDetailActivity))
                .subscribe({ dismissLoading() }, { dismissLoading() })
        }
    }

    override fun initData() {
        //时间
        date.time = weekRecordInfo.start
        // date is a shared object from app.core.time that is overwritten here, so it holds this
        // report's start only until the next caller sets it.
        binding.tvMonthDayRecordTime.text = "[ ${monthFormat.format(date)} ]"

        //收到效果动画
        if (weekRecordInfo.avgEffect == null || weekRecordInfo.avgEffect == 0) {
            // Null and zero are handled alike: the text reads "+0%", the percent image is hidden
            // and the text turns grey.
            binding.tvMonthRecodeSleepHelp.text = "+0%"
            binding.tvMonthRecodeSleepPecentImg.visibility = View.GONE
            binding.tvMonthRecodeSleepHelp.setTextColor(Color.parseColor("#666666"))
            binding.tvEvgText.text = "未开启助眠"
        } else {
            // With an effect of 12, the ring animates to 12 and the text reads "+12". The !! holds
            // because the null case took the other branch.
            binding.sleepAidScoreView.setOutRingPadding(t.H(14f))
            binding.sleepAidScoreView.animateProgress(weekRecordInfo.avgEffect!!)
            binding.tvMonthRecodeSleepHelp.text = "+" + weekRecordInfo.avgEffect
            binding.tvMonthRecodeSleepHelp.setTextColor(Color.WHITE)
            binding.tvMonthRecodeSleepPecentImg.visibility = View.VISIBLE
            binding.tvEvgText.text = "平均助眠效果"
        }

        //模块
        binding.tvMonthRecordSleepGrade.text = weekRecordInfo.avgGrade.toString()//评分
        binding.tvMonthRecodeSleepEffect.text = weekRecordInfo.avgEfficiency.toString()//效率
        binding.tvMonthSleepHour.text = weekRecordInfo.avgTime.formatSleepTime()//时长

        if (weekRecordInfo.reportDesc != null && weekRecordInfo.reportDesc.toString().isNotEmpty()) {
            // When reportDesc is null or empty, these views keep whatever visibility the layout
            // gives them.
            binding.tvMonthSleepRecomendTip.visibility = View.VISIBLE
            binding.tvMonthSleepRecomend.visibility = View.VISIBLE
            binding.tvMonthSleepRecomend.text = weekRecordInfo.reportDesc.toString() //月睡眠推荐
        }

        //图表
        val map = mutableMapOf<String, String>()
        // The map is filled only when there are at least ten daily entries. With fewer, the chart
        // gets an empty map, as does a missing detailList.
        if ((weekRecordInfo.detailList?.size ?: 0) >= 10) {
            // Each key is day/month with Calendar's zero-based month, so an entry starting on 5
            // March becomes "5/2". Two entries on the same day share a key, and the later grade
            // wins. mutableMapOf keeps insertion order, so the chart sees the days in list order.
            for (i in 0..weekRecordInfo.detailList!!.size - 1) {
                calendar.timeInMillis = weekRecordInfo.detailList!![i].start
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                map["$day/$month"] = weekRecordInfo.detailList!![i].grade.toString()
            }
            binding.slideMonthChartView.setChartData(map, 10, true)
        } else {
            binding.slideMonthChartView.setChartData(map, 10, true)
        }
    }

}
