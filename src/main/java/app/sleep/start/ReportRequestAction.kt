/*
 * A callback that takes a greeting and a token. When enabled, it records the current time as the
 * shared start date, shows it formatted in the wait dialog, and sends the token for the day's
 * summary, with RecordSummaryCallback handling the reply.
 */
package app.sleep.start

import app.callback.ResourceConstants
import app.sleep.anim.WaitRecordDialog
import com.app.base.net.RxHttp
import com.dordetro.jue.been.Kang2sRecordSummaryInfo
import com.rxjava.rxlife.RxLife
import java.util.concurrent.TimeUnit

/**
 * 显示等待报告弹窗，延迟5秒后请求睡眠报告摘要
 */
class ReportRequestAction(private val shouldReport: Boolean, private val fragment: SleepStartFragment) : (String, String) -> Unit {
    override fun invoke(waitGreet: String, eggToken: String) {
        // Built with shouldReport false, every invocation does nothing.
        if (!shouldReport) return
        // startDate is reached through the class, not an instance, so every reader of
        // SleepStartFragment.startDate sees this new time.
        SleepStartFragment.startDate.time = System.currentTimeMillis()
        fragment.mWaitDialog = WaitRecordDialog(fragment.requireContext(), ResourceConstants.dateFormat.format(SleepStartFragment.startDate), waitGreet).apply {
            show()
        }
        // The eggToken argument is sent as eegToken. delaySubscription holds back the request by
        // 5000 ms, and RxLife binds the subscription to the fragment's lifecycle.
        RxHttp.postJson("https://www.sleepreport.example/sleepUp/report/day/summary")
                .addParam("eegToken", eggToken)
                .applyParser(Kang2sRecordSummaryInfo::class.java)
                .delaySubscription(5000, TimeUnit.MILLISECONDS)
                .`as`(RxLife.`as`(fragment))
                .subscribe(RecordSummaryCallback(fragment))
    }
}
