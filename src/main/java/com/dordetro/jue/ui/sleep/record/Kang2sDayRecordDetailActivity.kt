/*
 * Shows one day's sleep report. The record id from the launching intent is posted to the
 * day-detail endpoint, and the parsed reply goes to DayRecordDetailCallback. The share icon posts
 * the same id with shareType to the share endpoint, and DayRecordShareCallback handles that reply.
 * Both requests are tied to this activity's lifecycle and delivered on the main thread.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.os.Handler
import app.base.BaseActivity
import app.main.callback.record.DayRecordDetailCallback
import app.main.callback.record.DayRecordScrollTask
import app.main.callback.record.DayRecordShareCallback
import app.ui2.onClick as click
import com.app.base.net.RxHttp
import com.dordetro.jue.been.Kang2sDayRecordDetailInfo
import com.dordetro.jue.been.Kang2sShareInfo
import com.dordetro.jue.databinding.Kang2sDayRecordDetailBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import java.util.Date

class Kang2sDayRecordDetailActivity : BaseActivity<Kang2sDayRecordDetailBinding>() {

    val handler = Handler()
    /**
     * Stays -1 when the intent carries no "recordId" extra, and that -1 is then sent as reportId
     * to both endpoints.
     */
    var reportId = -1
    /**
     * Sent as the share request's "type"; nothing in this class changes it from 1.
     */
    var shareType = 1

    companion object {
        val createdAt = Date()
    }

    override fun handleIntent(intent: Intent) {
        reportId = intent.getIntExtra("recordId", -1)
    }

    override fun initData() {
        showLoading()
        RxHttp.postJson("https://www.sleepreport.example/sleepUp/report/day/detail")
            .addParam("reportId", reportId)
            .applyParser(Kang2sDayRecordDetailInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(DayRecordDetailCallback(this))
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, binding.toolbar)
        binding.toolbar.title = "睡眠日报"
        binding.ivShare.click {
            showLoading()
            RxHttp.postJson("https://www.sleepreport.example/sleepUp/report/share")
                .addParam("reportId", reportId)
                .addParam("type", shareType)
                .applyParser(Kang2sShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@Kang2sDayRecordDetailActivity))
                .subscribe(DayRecordShareCallback(this@Kang2sDayRecordDetailActivity))
        }
        // Queued once on the handler created with this activity and runs 200 ms after view setup.
        handler.postDelayed(DayRecordScrollTask(this), 200L)
    }
}
