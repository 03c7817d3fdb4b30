/*
 * Shows a full-screen, non-cancelable dialog that summarizes one sleep record: the date, the start
 * and end times, the duration, a score with a ring chart, the sleep-aid effect, the efficiency,
 * the n3 ratio and the minutes taken to fall asleep. Every view is filled once in onCreate from
 * the record given to the constructor. A Date object shared by all instances is reset before each
 * formatting call. The help text and the close button can end the dialog, while the detail row
 * opens the record screen and leaves the dialog open.
 */
package app.sleep.anim

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.callback.ResourceConstants
import app.util.DateUtils
import com.dordetro.jue.been.Kang2sRecordSummaryInfo
import com.dordetro.jue.databinding.Kang2sDialogRecordBinding
import com.dordetro.health2.ui.WebViewActivity
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity
import androidx.appcompat.app.AlertDialog
import app.ui2.onClick
import org.jetbrains.anko.internals.AnkoInternals
import app.util.AppUtils
import java.math.BigDecimal
import java.util.Date

class SleepRecordDialog(
    private val uiContext: Context,
    private var recordInfo: Kang2sRecordSummaryInfo,
    private val onDismissCallback: ((dialog: AlertDialog) -> Unit)?
) : AlertDialog(uiContext, 0) {
    /**
     * Dismissal only goes through when AppUtils.isAlive(uiContext) returns true; otherwise the call is ignored.
     */
    override fun dismiss() {
        if (AppUtils.isAlive(this.uiContext)) {
            super.dismiss()
        }
    }

    private lateinit var binding: Kang2sDialogRecordBinding

    /**
     * This Date is one object for every instance. Each format call below reads it right after its
     * time is set, so keep each set-then-format pair together and in this order.
     */
    companion object {
        // 所有实例共用的临时日期对象
        private val scratchDate = Date()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = Kang2sDialogRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses and outside touches do not close the dialog; only the clickable views below
        // can do that.
        this.setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // -1 is MATCH_PARENT, so the window fills the screen in both directions over a
            // transparent background.
            setLayout(-1, -1)
        }

        // 摘要日期
        scratchDate.time = recordInfo.end
        this.binding.tvSummaryDay.text = ResourceConstants.dateFormat.format(scratchDate)

        // 睡眠开始时间
        scratchDate.time = recordInfo.start
        this.binding.tvSleepStart.text = DateUtils.formatTime(scratchDate)

        // 睡眠时长
        this.binding.tvSleepHours.text = DateUtils.formatHours(recordInfo.end - recordInfo.start)

        // 睡眠结束时间
        scratchDate.time = recordInfo.end
        this.binding.tvSleepEndHr.text = DateUtils.formatTime(scratchDate)

        // 睡眠评分
        this.binding.tvSleepGrade.text = recordInfo.grade.toString()
        // The grade is unwrapped with !!, so a null grade throws here, after the text view above
        // has already been set.
        this.binding.annularChartView.setData(recordInfo.grade!!)

        // 助眠效果
        if (recordInfo.helper == 1) {
            // Only when helper is 1 is the real effect shown; for example, an effect of 12 gives
            // "+12%".
            this.binding.tvSleepHelpEffect.text =
                StringBuilder().append('+').append(recordInfo.effect).append('%').toString()
            this.binding.tvSleepHelpEffect.setTextColor(Color.WHITE)
            this.binding.tvPercent.text = "助眠效果"
        } else {
            this.binding.tvSleepHelpEffect.text = "+0%"
            this.binding.tvSleepHelpEffect.setTextColor(Color.parseColor("#666666"))
            this.binding.tvPercent.text = "未开启助眠"
        }

        this.binding.tvRecodeSleepEfficiency.text = recordInfo.efficiency.toString()
        this.binding.tvDeepSleepRatio.text = recordInfo.n3Ratio.toString()

        // 入睡时长
        val asleepTime = recordInfo.fallAsleep / 60000.0f
        // fallAsleep is divided by 60000, the number of milliseconds in a minute, and then rounded
        // half up; 450000 gives 7.5 and then 8.
        this.binding.tvAsleepTime.text = Math.round(BigDecimal(asleepTime.toDouble()).toFloat()).toString()

        // 点击事件
        this.binding.tvHelp.onClick {
            // The dismiss runs first and the web page opens afterwards, with its address passed
            // under "web_url".
            this@SleepRecordDialog.dismiss()
            AnkoInternals.internalStartActivity(uiContext, WebViewActivity::class.java, arrayOf("web_url" to "http://pages.service.example/page/sleep_help.html"))
        }

        this.binding.ivBtnDismiss.onClick {
            // When a callback is given, this does not dismiss the dialog itself; the callback
            // receives it. Without a callback the dialog is dismissed here.
            onDismissCallback?.invoke(this@SleepRecordDialog) ?: this@SleepRecordDialog.dismiss()
        }

        this.binding.llGoRecordDetail.onClick {
            // Opens the record detail screen with the record id under "recordId", while this
            // dialog stays open.
            AnkoInternals.internalStartActivity(uiContext, Kang2sDayRecordDetailActivity::class.java, arrayOf("recordId" to recordInfo.id))
        }
    }

    /**
     * As with dismiss, showing is skipped unless AppUtils.isAlive(uiContext) returns true.
     */
    override fun show() {
        if (AppUtils.isAlive(this.uiContext)) {
            super.show()
        }
    }
}
