/*
 * Shows one weekly sleep report taken from the launching intent and lets the user request a share
 * of it. handleIntent must run before initData and initView, because both read weekRecordInfo and
 * it is only filled there. initData fills the summary views and the seven-day chart from that
 * report. The share button posts the report id and type, parses the reply as SleepRecordShareInfo
 * and passes it to ShareCallback on the main thread, with the subscription tied to this activity's
 * lifecycle.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.app.base.net.RxHttp
import com.dordetro.jue.been.SleepRecordShareInfo
import com.dordetro.jue.been.WeekRecordListInfo
import com.dordetro.jue.databinding.ActivityWeekRecordDetailBinding
import com.rxjava.rxlife.RxLife
import d.w.t
import main.app.common.dateFormat
import main.app.common.sharedDate
import main.app.common.ui.sleep.record.ShareCallback
import app.base.BaseActivity
import main.base.core.util.formatSleepTime
import app.ui2.onClick

/**
 * Description： 周报详情
 */
class WeekRecordDetailActivity : BaseActivity<ActivityWeekRecordDetailBinding>() {

    lateinit var weekRecordInfo: WeekRecordListInfo

    override fun handleIntent(intent: Intent) {
        // The !! throws when the extra is absent, so every caller must put a WeekRecordListInfo
        // under this exact key, as WeekRecordFragment does.
        weekRecordInfo = intent.getParcelableExtra("week_detail_info")!!
    }


    override fun initData() {
        // sharedDate is one Date object that both files reuse; its time is overwritten here, so it
        // is formatted at once before anything else changes it.
        sharedDate.time = weekRecordInfo.start
        binding.tvWeekDayRecordTime.text = "[ ${dateFormat().format(sharedDate)} ]"

        val avgEffect = weekRecordInfo.avgEffect
        // Null and zero take the same branch: the score ring gets no progress, the text reads +0%
        // in grey and the percent image is hidden, e.g. avgEffect 0 shows "+0%" and "未开启助眠".
        if (avgEffect == null || avgEffect == 0) {
            binding.tvWeekRecodeSleepHelp.text = "+0%"
            binding.tvWeekRecodePecentImg.isVisible = false
            binding.tvWeekRecodeSleepHelp.setTextColor(Color.parseColor("#666666"))
            binding.tvWeekAvgText.text = "未开启助眠"
        } else {
            binding.sleepAidScoreView.outRingPadding = t.H(14f)
            binding.sleepAidScoreView.animateProgress(weekRecordInfo.avgEffect!!)
            binding.tvWeekRecodeSleepHelp.text = "+${weekRecordInfo.avgEffect}"
            binding.tvWeekRecodeSleepHelp.setTextColor(Color.WHITE)
            binding.tvWeekRecodePecentImg.visibility = View.VISIBLE
            binding.tvWeekAvgText.text = "平均助眠效果"
        }
        binding.tvWeekRecordSleepGrade.text = weekRecordInfo.avgGrade.toString()
        binding.tvWeekRecodeSleepEffect.text = weekRecordInfo.avgEfficiency.toString()
        binding.tvWeekSleepHour.text = weekRecordInfo.avgTime.toLong().formatSleepTime()
        binding.tvWeekSleepRecomend.text = weekRecordInfo.reportDesc.toString()

        // the chart only shows a full week of data
        if (weekRecordInfo.detailList == null || weekRecordInfo.detailList!!.size != 7) {
            return
        }
        // The 7 passed here matches the size check above, so a week with 6 entries returns early
        // and leaves the chart empty.
        binding.slideWeekChartView.setData(weekRecordInfo.detailList,7)
    }

    override fun initView() {
        t.M0(this, binding.toolbar)
        binding.toolbar.title = "睡眠周报"
        binding.ivShare.onClick {
            showLoading()
            // id and type are forced with !!, so tapping share on a report missing either one
            // throws inside the click handler after showLoading has already been called.
            RxHttp.postJson("https://www.sleepapp.example/sleepUp/report/share")
                .addParam("reportId",weekRecordInfo.id!!)
                .addParam("type",weekRecordInfo.type!!)
                .applyParser(SleepRecordShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@WeekRecordDetailActivity))
                .subscribe(ShareCallback(this@WeekRecordDetailActivity))
        }
    }

}
