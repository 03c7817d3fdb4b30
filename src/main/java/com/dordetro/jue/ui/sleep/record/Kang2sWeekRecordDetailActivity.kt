/*
 * Shows one weekly sleep report taken from an Intent extra. handleIntent reads the report,
 * initData writes its averages, help-effect ring and daily chart into the views, and the share
 * icon posts the report's id and type to a share endpoint. Both initData and the share click read
 * the lateinit report, so handleIntent needs to run first.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.base.BaseActivity
import app.util.DateUtils
import app.callback.ResourceConstants
import app.main.callback.record.WeekShareCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.been.WeekLineInfo
import com.dordetro.jue.been.WeekRecordListInfo
import com.dordetro.jue.databinding.Kang2sWeekRecordDetailBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import java.util.Date

class Kang2sWeekRecordDetailActivity : BaseActivity<Kang2sWeekRecordDetailBinding>() {

    private lateinit var weekRecordInfo: WeekRecordListInfo

    fun getWeekRecordInfo() = weekRecordInfo

    override fun handleIntent(intent: Intent) {
        // The !! makes a missing extra fail here with an exception rather than at a later use.
        weekRecordInfo = intent.getParcelableExtra("week_detail_info")!!
    }

    /**
     * Shows a loading indicator, then sends the request bound to this activity through
     * RxLife.asOnMain; WeekShareCallback handles the reply.
     */
    private fun shareWeekToScope() {
        showLoading()
        RxHttp.postJson("https://api.service.example/sleepUp/report/share")
            .addParam("reportId", getWeekRecordInfo().id)
            .addParam("type", getWeekRecordInfo().type)
            .applyParser(Kang2sShareInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(WeekShareCallback(this@Kang2sWeekRecordDetailActivity))
    }

    companion object {
        val sharedDate = Date()
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, binding.toolbar)
        binding.toolbar.setTitle("睡眠周报")
        binding.ivShare.onClick { shareWeekToScope() }
    }

    override fun initData() {
        val info = getWeekRecordInfo()
        sharedDate.time = info.start
        binding.tvWeekDayRecordTime.text =
            "[ " + ResourceConstants.dateFormat.format(sharedDate) + " ]"
        // A null or zero avgEffect both count as help switched off, and only a non-zero value
        // reaches setData, so the !! cannot fail. Example: 15 shows "+15" in white with the ring,
        // while null shows "+0%" in grey.
        if ((info.avgEffect ?: 0) != 0) {
            binding.annularChartView.setData(info.avgEffect!!)
            binding.tvWeekRecodeSleepHelp.text = "+" + info.avgEffect
            binding.tvWeekRecodeSleepHelp.setTextColor(Color.WHITE)
            binding.tvWeekRecodePecentImg.visibility = View.VISIBLE
            binding.tvWeekAvgText.text = "平均助眠效果"
        } else {
            binding.tvWeekRecodeSleepHelp.text = "+0%"
            binding.tvWeekRecodePecentImg.visibility = View.GONE
            binding.tvWeekRecodeSleepHelp.setTextColor(Color.parseColor("#666666"))
            binding.tvWeekAvgText.text = "未开启助眠"
        }

        binding.tvWeekRecordSleepGrade.text = info.avgGrade.toString()
        binding.tvWeekRecodeSleepEffect.text = info.avgEfficiency.toString()
        binding.tvWeekSleepHour.text = DateUtils.formatHours(info.avgTime)
        binding.tvWeekSleepRecomend.text = info.reportDesc.toString()
        val list = arrayListOf<WeekLineInfo>()
        list.clear()
        // Copies detailList into the new list; a null detailList gives the empty range 0..-1, so
        // the chart receives an empty list.
        for (i in 0..(info.detailList?.size ?: 0) - 1) {
            list.add(info.detailList!![i])
        }
        binding.slideWeekChartView.setSleepData(list, 7)
    }
}
