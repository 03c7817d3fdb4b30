package com.dordetro.health2.ui.business.record

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.session.ShareHelper
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.health2.R
import com.dordetro.health2.been.ShareInfo
import com.dordetro.health2.been.SleepDetail

/** The report's figures come in as the argument "sleep_detail", so the tab survives being re-created. */
abstract class SleepReportTab(layoutId: Int) : Fragment(layoutId) {
    protected val detail: SleepDetail get() = requireArguments().getParcelable("sleep_detail")!!

    protected fun with(detail: SleepDetail) = apply { arguments = Bundle().apply { putParcelable("sleep_detail", detail) } }

    /** The server rates each figure 1 good, 2 fair, 3 poor. */
    protected fun rating(dot: Int) = getString(when (dot) { 1 -> R.string.sleep_rating_good; 2 -> R.string.sleep_rating_fair; else -> R.string.sleep_rating_poor })
}

/** Efficiency tab: efficiency, deep sleep, wakes, time to fall asleep, duration (each with its rating), heart rate, turns. */
class SleepEfficiencyFragment() : SleepReportTab(R.layout.fragment_sleep_efficiency) {
    constructor(detail: SleepDetail) : this() {
        with(detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val d = detail
        view.findViewById<TextView>(R.id.tv_sleep_efficiency_value).text = getString(R.string.sleep_report_efficiency, d.sleepEfficiency, rating(d.efficiencyDot))
        view.findViewById<TextView>(R.id.tv_deep_sleep_value).text = getString(R.string.sleep_report_deep, d.deepSleep, rating(d.deepSleepDot))
        view.findViewById<TextView>(R.id.tv_wakes_value).text = getString(R.string.sleep_report_wakes, d.wakes, rating(d.wakeDot))
        view.findViewById<TextView>(R.id.tv_fall_sleep_value).text = getString(R.string.sleep_report_fall_sleep, d.fallSleep, rating(d.fallSleepDot))
        view.findViewById<TextView>(R.id.tv_sleep_duration_value).text =
            getString(R.string.sleep_report_duration, d.fallSleepDurations / 60, d.fallSleepDurations % 60, rating(d.fallSleepDurationDot))
        view.findViewById<TextView>(R.id.tv_heart_rate_value).text = getString(R.string.sleep_report_heart, d.heartRate?.toString() ?: "--", d.infants?.toString() ?: "--")
    }
}

/** Status tab: the share of the night in each stage (levels 1 awake … 5 REM) and the dream noted for it. */
class SleepStatusFragment() : SleepReportTab(R.layout.fragment_sleep_status) {
    constructor(detail: SleepDetail) : this() {
        with(detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val waves = detail.sleepUsers
        val names = resources.getStringArray(R.array.sleep_stage_names)
        view.findViewById<TextView>(R.id.tv_sleep_stages).text = names.indices.joinToString("\n") { i ->
            val n = waves.count { it.level == i + 1 }
            getString(R.string.sleep_report_stage, names[i], if (waves.isEmpty()) 0 else n * 100 / waves.size)
        }
        view.findViewById<TextView>(R.id.tv_sleep_dream).text = detail.dream?.dreamMessage ?: getString(R.string.sleep_report_no_dream)
    }
}

/** Hands the sleep report's share card (title, text, picture, link) to the share sheet. */
class ShareInfoObserver(private val activity: SleepReportActivity) : HttpResultCallback<ShareInfo>() {
    override fun call(httpResult: HttpResult<ShareInfo>) {
        activity.dismissLoading()
        val data = httpResult.data
        if (httpResult.code != "0000" || data == null) {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        ShareHelper.share(activity, data.shareTitle, data.shareText, data.sharePicUrl, data.shareUrl, "sleep_report")
    }
}
