/*
 * Shows the intro page of a health test, and its single button does two jobs. The first tap asks
 * the server to register the test start. A later tap, once the start has been accepted, hands
 * control to the host activity's nextStep.
 */
package com.dordetro.health2.ui.business.test

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.base.ui.BaseFragment
import app.ui2.onClick as onButtonClick
import app.health.core.ui.business.test.HealthTestBaseActivity
import app.health.core.ui.business.test.HealthTestStartObserver
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.rxjava.rxlife.RxLife

class PreHealthTestFragment(private val testType: Int): BaseFragment() {

    /**
     * Flips the button from its first job to its second; it is set only inside the runnable handed
     * to the start observer.
     */
    private var testStarted = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_health_test
    }

    override fun initView() {
        // testType 1 or 2 picks the description, image and number formatted into the hint (5 or
        // 3); any other value leaves the layout's defaults.
        if (testType == 1) {
            requireView().findViewById<TextView>(R.id.tv_test_hint).text = getString(R.string.health_test_before_hint_min_5, 5)
            requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.health_test_mental_desc)
            requireView().findViewById<ImageView>(R.id.iv_health_test).setImageResource(R.drawable.icon_health_test_make)
        } else if (testType == 2) {
            requireView().findViewById<TextView>(R.id.tv_test_hint).text = getString(R.string.health_test_before_hint_min_5, 3)
            requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.health_test_brain_desc)
            requireView().findViewById<ImageView>(R.id.iv_health_test).setImageResource(R.drawable.icon_health_test_brain)
        }
        requireView().findViewById<Button>(R.id.btn_start).onButtonClick {
            if (!testStarted) {
                val activity = activity as HealthTestBaseActivity
                val runnable = Runnable {
                    requireView().findViewById<ImageView>(R.id.iv_health_test).setImageResource(R.drawable.icon_health_test_starting)
                    requireView().findViewById<TextView>(R.id.tv_test_hint).setText(R.string.health_test_starting)
                    requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.health_test_starting_desc)
                    requireView().findViewById<Button>(R.id.btn_start).setText(R.string.begin_now)
                    testStarted = true
                }
                val eegService = activity.eegService
                // With no EEG service the request is sent anyway; with one, it is sent only when
                // ensureConnected returns true, otherwise the tap has no effect and the button
                // keeps its first job.
                if (eegService == null || eegService.ensureConnected()) {
                    activity.showLoading(false)
                    // RxLife delivers the response on the main thread and ties the request to the
                    // activity's lifecycle; HealthTestStartObserver receives the runnable that
                    // switches the page to its started state.
                    RxHttp.get("https://www.health-service.example/app-web/brainTest/testStartTime")
                        .applyParser<Any>(Any::class.java)
                        .`as`(RxLife.asOnMain(activity))
                        .subscribe(HealthTestStartObserver(activity, runnable))
                }
            } else {
                (activity as HealthTestBaseActivity).nextStep()
            }
        }
    }
}
