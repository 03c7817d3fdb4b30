/*
 * Runs the sleep-aid start screen. The user picks night or nap mode and one of two sound types,
 * all kept in modeInfo, and this view starts or stops a session by posting a form request whose
 * observer gets a callback built from this fragment. StartPresenter holds the service connection,
 * start time, sound type, guide flag and page number. It calls back into this view through
 * StartView to draw the wave, battery and connection dots and playing state, and to switch the
 * sensor listener. While that listener is registered, sensor readings reach updateOtherData
 * through SensorDataHub.dataFunctions.
 */
package com.dordetro.health2.ui.business.start

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.app.base.component.BasePresenter
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.health2.been.SleepModeInfo
import com.dordetro.health2.been.StopSleepHelpResp
import com.dordetro.health2.ui.PageDescActivity
import com.rxjava.rxlife.RxLife
import core.base.lib.component.BaseFragment
import app.util.DialogHelper
import core.ext.common.ui.view.helper.animateTextSize
import app.ui2.onClick as onButtonClick
import app.ui2.onClick
import core.ext.common.ui.view.helper.updateSelected
import core.health.app.helper.SleepHelpCancelAction
import core.health.app.helper.SleepHelpSetupAction
import core.health.app.helper.SleepHelper
import core.health.app.helper.config.Analytics
import core.health.app.helper.config.AppConfigHolder
import core.health.app.ui.business.start.DisconnectCallback
import core.health.app.ui.business.start.StartAidCallback
import core.health.app.ui.business.start.StartAidObserver
import core.health.app.ui.business.start.StopAidCallback
import core.health.app.ui.business.start.StopAidJob
import core.health.app.ui.business.start.StopAidObserver
import core.health.app.ui.dialog.SleepAidDialog
import core.health.device.SensorDataHub
import core.health.device.SleepAidState
import kotlinx.android.synthetic.main.fragment_start.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity
import support.util.ScreenUtils

class StartFragment : BaseFragment(), StartPresenter.StartView {

    override val layoutId: Int
        get() = 2131427428
    /**
     * Built with this view at construction, so every listener below shares one presenter and its
     * session state.
     */
    private val presenter = StartPresenter(this)
    override val scope: CoroutineScope
        get() = lifecycleScope
    /**
     * Exposes the sound-wave switch state through the StartView contract.
     */
    override val isActive: Boolean
        get() = switch_sound_wave.isChecked

    override fun showWave(waveValue: Float) {
        // Wave points are dropped unless a session is running. Posting to line_chart runs the add
        // on the UI thread even when showWave is called from another thread.
        if (SleepModeInfo.sleepHelping) {
            line_chart.post {
                line_chart.addValue(waveValue)
            }
        }
    }

    override fun initData() {
        // Binds the shared device state to the presenter's activity and service connection before
        // the helper below is created.
        SleepAidState.bind(presenter.baseAct, presenter.serviceConnection, this)
        sleepHelper = SleepHelper(baseAct!!)
        // Simulates a tap on the night option. Its listener, once installed, marks night selected
        // and sets mode 0, but only if night is not already selected.
        ll_night.performClick()
        // Restores the configured sound type with updateAid false, so the saved value is applied
        // without restarting or refetching a session.
        setSoundType2(AppConfigHolder.getConfig().soundType, false)
        // Gives the chart y-axis ticks that are symmetric around zero.
        line_chart.setYValue(listOf(-0.4f, 0f, 0.4f))
    }

    override fun initListeners() {
        v_status_bar.layoutParams.height = ScreenUtils.getStatusBarHeight()
        iv_bluetooth.onClick {
            val service = presenter.eegService
            // The disconnect dialog opens only for a connected service. This call passes true
            // where other calls pass showToast = false.
            if (service != null && service.isConnected(true)) {
                DialogHelper.createDialog(presenter.baseAct, presenter.baseAct.getString(2131689996),
                    presenter.baseAct.getString(2131689780), positiveBtnClickListener = DisconnectCallback(presenter))
            }
        }
        ll_night.onClick {
            // The guard makes repeat taps do nothing. The chosen option grows to 18sp and 36sp and
            // the other shrinks to 12sp and 21sp.
            if (!ll_night.isSelected) {
                animateTextSize(arrayOf(tv_night_en), ScreenUtils.sp2px(18f), arrayOf(tv_nap_en), ScreenUtils.sp2px(12f))
                animateTextSize(arrayOf(tv_night_zh), ScreenUtils.sp2px(36f), arrayOf(tv_nap_zh), ScreenUtils.sp2px(21f))
                ll_night.updateSelected(true)
                ll_nap.updateSelected(false)
                modeInfo.mode = 0
            }
        }
        // Mirrors the night listener but sets mode 1.
        ll_nap.onClick {
            if (!ll_nap.isSelected) {
                animateTextSize(arrayOf(tv_nap_en), ScreenUtils.sp2px(18f), arrayOf(tv_night_en), ScreenUtils.sp2px(12f))
                animateTextSize(arrayOf(tv_nap_zh), ScreenUtils.sp2px(36f), arrayOf(tv_night_zh), ScreenUtils.sp2px(21f))
                ll_nap.updateSelected(true)
                ll_night.updateSelected(false)
                modeInfo.mode = 1
            }
        }
        tv_rhythm_induction.onClick {
            setSoundType2(1, true)
        }
        tv_light_music.onClick {
            setSoundType2(2, true)
        }
        // Outside a session the switch only changes isChecked, which isActive reports. During a
        // session it also enables or disables the sound buttons and starts or stops help.
        switch_sound_wave.setOnCheckedChangeListener { _, isChecked ->
            if (SleepModeInfo.sleepHelping) {
                if (isChecked) {
                    tv_rhythm_induction.isEnabled = true
                    tv_light_music.isEnabled = true
                    presenter.startSleepHelp()
                    Analytics.instance.reportSoundWave("start", true)
                } else {
                    tv_rhythm_induction.isEnabled = false
                    tv_light_music.isEnabled = false
                    presenter.stopHelp(true)
                    Analytics.instance.reportSoundWave("stop", true)
                }
            }
        }
        btn_start.onButtonClick {
            val service = presenter.eegService
            // The == true check treats a null service as not connected, which sends the tap to
            // SleepAidDialog.
            if (service?.isConnected(showToast = false) == true) {
                if (!presenter.isServiceReady(true)) {
                    return@onButtonClick
                }
                if (SleepModeInfo.sleepHelping) {
                    // 10 * 60 * 1000 is 600000 ms, so a session under ten minutes old asks first.
                    // Only the negative button stops it, with callBack false. The positive button
                    // has no listener here.
                    if (System.currentTimeMillis() - presenter.startTime < 10 * 60 * 1000) {
                        DialogHelper.createDialog(
                            context,
                            content = getString(2131690068),
                            negativeBtnText = getString(2131689833),
                            negativeBtnClickListener = DialogInterface.OnClickListener { dialog, which ->
                                stopSleepAid(callBack = false)
                            },
                            positiveBtnText = getString(2131689793))
                        return@onButtonClick
                    }
                    // After ten minutes the session stops with all defaults: server update,
                    // callback and analytics event.
                    stopSleepAid()
                } else {
                    val context = context!!
                    // The settings dialog does not return early, so the session still starts below
                    // while the dialog is showing.
                    if (!AppConfigHolder.getConfig().sleepHelpSettings) {
                        DialogHelper.createDialog(
                            context, context.getString(2131689996),
                            context.getString(R.string.text_to_set_desc), false,
                            context.getString(2131689756), SleepHelpCancelAction.INSTANCE,
                            context.getString(2131690118), SleepHelpSetupAction(context)
                        )
                    }
                    val sleepMode = modeInfo.mode
                    val r = StartAidCallback(this@StartFragment)
                    // Resets paging before the start request. The request sends type 1 and the
                    // current mode as sleepPattern.
                    presenter.pageNumber = 0
                    presenter.startView.showLoading(false)
                    RxHttp.postForm("https://www.sleepaid.example/web/sleepAid/aidTimeAdd").addParam("type", 1).addParam(
                        "sleepPattern", sleepMode).asResponse(Any::class.java)
                        .`as`(RxLife.asOnMain(presenter.startView.getLifeOwner()))
                        .subscribe(StartAidObserver(presenter, r))
                    Analytics.instance.reportSleepAid("start", true)
                }
            } else {
                SleepAidDialog(baseAct!!).show()
            }
        }
        tv_skip_guide.onClick {
            // Skipping the guide clears guideSound and then restarts help, so the new session runs
            // without it.
            presenter.guideSound = false
            presenter.stopHelp(false)
            presenter.startSleepHelp()
        }
        fl_question_mark_sound.onClick {
            startActivity<PageDescActivity>("page_desc_type" to 5)
        }

        // Runs the start handler once, after all listeners above are set, only when no service
        // is connected, so this opens SleepAidDialog.
        if (presenter.eegService?.isConnected(showToast = false) != true) {
            btn_start.performClick()
        }
    }

    /**
     * sType 1 selects rhythm induction and any other value selects light music. Persisting and
     * reloading happen only when the value differs from presenter.soundType. For example, with the
     * presenter on 1, tapping light music sets 2, writes it to config and "sound_type", and, if
     * the guide is off, fetches music from page 0.
     */
    fun setSoundType2(sType: Int, updateAid: Boolean) {
        modeInfo.soundType = sType
        if (modeInfo.soundType == 1) {
            tv_rhythm_induction.isSelected = true
            tv_light_music.isSelected = false
        } else {
            tv_light_music.isSelected = true
            tv_rhythm_induction.isSelected = false
        }

        if (presenter.soundType != modeInfo.soundType) {
            presenter.soundType = modeInfo.soundType
            AppConfigHolder.getConfig().soundType = presenter.soundType
            ScreenUtils.saveInt("sound_type", presenter.soundType)
            if (updateAid) {
                if (presenter.guideSound) {
                    presenter.guideSound = false
                    presenter.stopHelp(false)
                    presenter.startSleepHelp()
                } else {
                    presenter.pageNumber = 0
                    presenter.fetchMusicAid(0L)
                }
            }
        }
    }

    override fun setProgress(power: Int) {
        // A power of -1 or less leaves the warning as it was, 0 or 1 shows it, and 2 or more hides
        // it. The dots use one drawable above 1 and another for 1 or less.
        if(power > -1){
            if (power < 2) {
                tv_not_enough_power.visibility = View.VISIBLE
            } else {
                tv_not_enough_power.visibility = View.GONE
            }
        }
        if (power > 1) {
            updateDots(ll_power_dot, power, 2131165390)
        } else {
            updateDots(ll_power_dot, power, 2131165393)
        }
    }

    override fun getPresenter(): BasePresenter = presenter

    override fun onPause() {
        super.onPause()
        // Clears the global helping flag, which silences showWave and the switch listener. The
        // helper stops only when connectState is 2, and is skipped while it is still null.
        SleepModeInfo.sleepHelping = false
        if (SleepAidState.connectState == 2) {
            sleepHelper?.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        tv_skip_guide.visibility = visibility
    }

    override fun setPlaying(isRealData: Boolean) {
        if (isRealData) {
            iv_bluetooth.setImageResource(2131165469)
        } else {
            iv_bluetooth.setImageResource(2131165470)
            tv_not_enough_power.visibility = View.GONE
            updateOtherData(intArrayOf(0, 0, 0))
            stopSleepAid(callBack = false, event = false)
        }
    }

    override fun toggleDataListener(on: Boolean) {
        if (on) {
            // Bound references to the same function on the same receiver compare equal, so this
            // check blocks a duplicate entry and the remove below finds it.
            if (!SensorDataHub.dataFunctions.contains(this::updateOtherData)) {
                SensorDataHub.dataFunctions.add(this::updateOtherData)
            }
            presenter.startWave()
        } else {
            SensorDataHub.dataFunctions.remove(this::updateOtherData)
            presenter.stopWave()
        }
    }

    /**
     * 血氧
     */
    fun updateOtherData(data: IntArray) {
        // Needs at least three entries: heart rate, blood oxygen, and a level for the connection
        // dots.
        tv_heart_rate_value.text = data.get(0).toString()
        tv_blood_oxygen_value.text = data.get(1).toString()
        if (data.get(2) > 1) {
            updateDots(ll_connect_dot, data.get(2), 2131165390)
        } else {
            updateDots(ll_connect_dot, data.get(2), 2131165393)
        }
    }

    /**
     * Colours the first min(value, 5) of five children with res and the rest with a fixed
     * drawable. For example, value 3 fills children 0 to 2 and clears 3 and 4. The group must have
     * at least five children.
     */
    fun updateDots(dots: ViewGroup, value: Int, res: Int) {
        for (i in INITIAL_VALUE..4) {
            if (value >= i + 1) {
                dots.getChildAt(i).setBackgroundResource(res)
            } else {
                dots.getChildAt(i).setBackgroundResource(2131165398)
            }
        }
    }

    fun stopSleepAid(updateToListener: Boolean = true, callBack: Boolean = true,
                     event: Boolean = true) {
        // Does nothing unless a start time is recorded. Otherwise it launches StopAidJob, then
        // either reports -1 at once or posts a type 2 request whose observer calls successFun.
        if (presenter.startTime > 0) {
            val successFun = StopAidCallback(this, callBack)
            presenter.startView.scope.launch(block = StopAidJob(presenter, null))
            // Without a server update the callback is told -1 right away
            if (!updateToListener) {
                successFun.invoke(-1)
            } else {
                presenter.startView.showLoading(false)
                RxHttp.postForm("https://www.sleepaid.example/web/sleepAid/aidTimeAdd").addParam("type", 2)
                    .asResponse(StopSleepHelpResp::class.java)
                    .`as`(RxLife.asOnMain(presenter.startView.getLifeOwner()))
                    .subscribe(StopAidObserver(presenter, successFun))
            }
            // The event flag is passed to the analytics report, so setPlaying can stop a session
            // with it set to false.
            Analytics.instance.reportSleepAid("stop", event)
        }
    }

    /**
     * Holds the chosen mode (0 night, 1 nap) and sound type. The start request and setSoundType2
     * read it.
     */
    var modeInfo = SleepModeInfo()

    /**
     * Created in initData, and null until then.
     */
    var sleepHelper: SleepHelper? = null

    companion object {
        /**
         * The first child index used by the updateDots loop.
         */
        val INITIAL_VALUE = 0
    }
}
