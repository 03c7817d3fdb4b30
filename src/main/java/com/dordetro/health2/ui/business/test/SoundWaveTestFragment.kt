/*
 * Plays a bundled sound clip as the sound-wave step, streaming headband EEG to the server while it
 * plays. testType 1 embeds the page in MentalTestActivity's step sequence, with back navigation,
 * and advances that sequence when the play callback runs. testType 2 instead opens
 * HealthReportActivity and finishes the host. A 60-second timer updates the play label, and
 * onDestroyView stops the EEG stream, releases the player and cancels the timer.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.app.base.ui.BaseFragment
import app.ui2.onClick
import app.health.core.ui.business.test.HealthTestBaseActivity
import com.dordetro.health2.R
import com.dordetro.health2.ui.view.MediaPlaySeekView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class SoundWaveTestFragment(private val testType: Int): BaseFragment() {

    /**
     * Kept so onDestroyView can cancel the 60-second label update.
     */
    private var timerDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_test_sound_wave
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_test_title).setText(R.string.sound_wave_test_title)
        // In the mental test the page sits inside the step bar, so the next button is hidden and
        // the page moves on only through the play callback; back calls previousStep, which from
        // step 5 reopens the memory page.
        if (testType == 1) {
            requireView().findViewById<TextView>(R.id.btn_next_step).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_step).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btn_previous_step).run {
                visibility = View.VISIBLE
                onClick {
                    (activity as MentalTestActivity).previousStep()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.sound_wave_test_hint)
        requireView().findViewById<TextView>(R.id.tv_play).setText(R.string.click_play)
        requireView().findViewById<ImageView>(R.id.iv_play).onClick {
            requireView().findViewById<ImageView>(R.id.iv_play).apply {
                // The play image is disabled on the first tap so repeated taps cannot restart
                // playback or start extra timers; this fragment never enables it again.
                isEnabled = false
                requireView().findViewById<MediaPlaySeekView>(R.id.seek_view).run {
                    if (!isPlaying()) {
                        brainHealthTest(true)
                        // The callback given to play stops the EEG stream and stamps endTime on
                        // the activity's shared mentalHealthInfo. For type 2 it then passes type
                        // and info to HealthReportActivity and finishes the host; for type 1 it
                        // moves MentalTestActivity from step 5 to the results list.
                        play {
                            brainHealthTest(false)
                            val activity = activity as HealthTestBaseActivity
                            val mentalHealthInfo = activity.mentalHealthInfo
                            mentalHealthInfo.endTime = System.currentTimeMillis()
                            if (testType == 2) {
                                this@SoundWaveTestFragment.activity?.run {
                                    startActivity<HealthReportActivity>("health_test_type" to testType, "mental_health_info" to mentalHealthInfo)
                                }
                                this@SoundWaveTestFragment.activity?.finish()
                            } else if (testType == 1) {
                                (baseActivity as MentalTestActivity).nextStep()
                            }
                        }
                        requireView().findViewById<TextView>(R.id.tv_play).run {
                            setText(R.string.click_playing)
                            setTextColor(ContextCompat.getColor(this@SoundWaveTestFragment.context!!, R.color.color_C5C5C5_100))
                            // The icon is tinted with the label's new color list, so both turn the
                            // same grey.
                            AppUtils.tint(requireView().findViewById<ImageView>(R.id.iv_play).drawable, textColors)
                        }
                        // Fires 60000 ms after the tap, whatever the play callback has done; it is
                        // observed on the main thread because it updates a view.
                        timerDisposable = Observable.timer(60000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                requireView().findViewById<TextView>(R.id.tv_play).setText(R.string.play_complete)
                            }
                    }
                }
            }
        }
    }

    /**
     * While the sound plays the headband's EEG goes to the server (the bound EegService's parser),
     * which makes the brain-health report from it.
     */
    private fun brainHealthTest(start: Boolean) {
        // Without a HealthTestBaseActivity host or a bound service this returns early, so playback
        // still runs without EEG.
        val service = (activity as? HealthTestBaseActivity)?.eegService ?: return
        service.launchInScope { if (start) service.parser.startBrainHealthTest() else service.parser.stopBrainHealthTest() }
    }

    override fun onDestroyView() {
        // Left while the sound plays: the EEG stops going to the server.
        if (requireView().findViewById<MediaPlaySeekView>(R.id.seek_view).isPlaying()) brainHealthTest(false)
        // The player is released on every view destruction, whether or not it was playing.
        requireView().findViewById<MediaPlaySeekView>(R.id.seek_view).release()
        super.onDestroyView()
        // Disposing stops a pending timer callback from calling requireView after the view is
        // gone, which would throw IllegalStateException.
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun initData() {
        // context!! throws if the fragment is detached; the ?.let skips preparing the seek view
        // when the raw resource yields no descriptor.
        val assetFileDescriptor = context!!.resources.openRawResourceFd(R.raw.test_sound_wave)
        assetFileDescriptor?.let { requireView().findViewById<MediaPlaySeekView>(R.id.seek_view).prepareSource(it) }
    }
}
