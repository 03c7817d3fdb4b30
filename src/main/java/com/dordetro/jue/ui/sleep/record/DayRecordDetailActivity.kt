/*
 * Requests one day's sleep report detail for the id taken from the launching intent and passes the
 * reply to DetailResultCallback. The share icon posts the same id plus a type, handled by
 * ShareResultCallback. Both requests read the recordId field, so they send whatever handleIntent
 * stored, or -1 when the extra is absent.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.main.core.ui.sleep.record.DetailResultCallback
import app.main.core.ui.sleep.record.ShareResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.DayRecordDetailInfo
import com.dordetro.jue.been.SleepRecordShareInfo
import com.dordetro.jue.databinding.ActivityDayRecordDetailBinding
import com.rxjava.rxlife.RxLife
import app.ui2.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DayRecordDetailActivity : BaseActivity<ActivityDayRecordDetailBinding>() {
    private var recordId = -1
    private var type = 1
    override fun handleIntent(intent: Intent) {
        recordId = intent.getIntExtra("recordId", -1)
    }

    override fun initData() {
        showLoading()
        RxHttp.postJson("https://api.sleepapp.example/sleepUp/report/day/detail")
            .addParam("reportId", recordId)
            .asHttpResult(DayRecordDetailInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(DetailResultCallback(this))
    }

    override fun initView() {
        binding.ivShare.onClick {
            showLoading()
            RxHttp.postJson("https://api.sleepapp.example/sleepUp/report/share")
                .addParam("reportId", recordId)
                .addParam("type", type)
                .asHttpResult(SleepRecordShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@DayRecordDetailActivity))
                .subscribe(ShareResultCallback(this@DayRecordDetailActivity))
        }

        lifecycleScope.launch {
            // Waits before reading sizes so the row has been laid out. It then scrolls right by
            // the third child's width, which needs llScroll to hold at least three children.
            delay(200)
            val width = binding.llScroll.getChildAt(2).width
            binding.hsvDayScrollView.smoothScrollTo(width, 0)
        }
    }

}
