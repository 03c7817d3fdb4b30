/*
 * Drives the sleep-help start screen: it shows whether the EEG headband is connected, lets the
 * user pick a help mode and a sound type on two wheels, and starts or stops a sleep-help session
 * through the presenter. Signal samples arrive through updateOtherData, which is registered in
 * MonitorEeg.dataListeners while the fragment is visible. The presenter reports back through
 * showWarning, setSleepHelping, showFilteredData and setLevel. The static
 * Kang2sSleepModeInfo.sleepHelping flag and presenter.sleepHelpInfo.startTime are shared state
 * that decide whether the start button begins or ends a session. onVisibilityChanged must register
 * the listener and set up the session before data flows, and undo both when the fragment is
 * hidden.
 */
package app.sleep.start

import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.chat.sendbar.CommonDialog
import app.util.AppUtils
import app.ui2.onClick
import app.eeg.BrainWaveManager
import app.eeg.MonitorEeg
import app.eeg.EegDeviceType
import app.eeg.socket.WebSocketClient
import app.eeg.socket.WebSocketEegParser
import app.music.MusicPlayer
import app.session.MonitorPointManager
import app.session.UserSession
import app.session.UserSettingsHolder
import app.sleep.anim.StatusDialog
import app.sleep.anim.WaitRecordDialog
import app.ui.SleepSettingsCancelListener
import app.ui.SleepSettingsClickListener
import app.ui2.setDebouncedClickListener
import app.util.DialogHelper
import app.wheel.adapter.WheelTextAdapter
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sSleepModeInfo
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.databinding.Kang2sFragmentStartBinding
import com.dordetro.jue.ui.sleep.start.Kang2sStartFragmentGuideActivity
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView
import com.rxjava.rxlife.RxLife
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

class SleepStartFragment : BaseFragment<Kang2sFragmentStartBinding>(), Kang2sStartPresenter.StartView {
    /**
     * Holds the raw sound resource that setSoundType opened last; it is closed before each
     * replacement, so at most one descriptor stays open.
     */
    private lateinit var assetFd: AssetFileDescriptor
    /**
     * Index into modeOptions; it is the fragment's own choice, kept apart from the companion
     * defaults.
     */
    private var modePosition: Int = 0 // 整晚助眠
    private var isDeviceConnected: Boolean = false // 是否连接到设备
    /**
     * Remembers the previous connected state, so the status dialog is told "signal normal" only on
     * a change from disconnected to connected, not on every sample.
     */
    private var wasDeviceConnected: Boolean = false // 上一次是否连接
    var mWaitDialog: WaitRecordDialog? = null
    internal var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null
    private var statusDialog: StatusDialog? = null
    /**
     * Set to MonitorEeg in initData; it is started in showWarning and stopped in stopSleepHelp and
     * onDestroy.
     */
    private var sleepHelper: MonitorEeg? = null
    internal val sleepModeInfo: Kang2sSleepModeInfo = Kang2sSleepModeInfo()
    internal val presenter = Kang2sStartPresenter(this)
    private val modeOptions = arrayListOf("整晚助眠", "辅助助眠")
    private val soundTypeOptions = arrayListOf("白噪音", "粉噪音", "轻音乐")
    private val wheelStyle: WheelView.WheelViewStyle = WheelView.WheelViewStyle()
    /**
     * Index into soundTypeOptions; it starts at 1, the same as defaultTypePosition.
     */
    private var soundTypePosition = 1
    private val preparedListener: VoicePreparedListener = VoicePreparedListener(this)
    /**
     * Created only on first use of getMusicPlayer, so onDestroy can check isInitialized() and
     * avoid building a player just to stop it.
     */
    private val musicPlayerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicPlayer()
    }
    /**
     * Companion values are shared by every instance of this fragment and outlive any single one.
     */
    companion object _StartSleepFragment {
        /**
         * Battery level shown in the status dialog; it stays 5 until setLevel stores a reported
         * value.
         */
        var batteryLevel: Int = 5
        val startDate = Date()
        /**
         * Default wheel indices: 0 picks the first entry of modeOptions and 1 picks the second
         * entry of soundTypeOptions.
         */
        var defaultModePosition = 0
        var defaultTypePosition = 1
    }
    /**
     * Reads the signal channel from each EEG sample and turns it into the connection icon state.
     */
    private fun updateOtherData(data: FloatArray) {
        // KS2 devices carry the signal in index 1 and every other model in index 2, so the array
        // must have at least 3 entries for non-KS2 models.
        val signalValue = if (BrainWaveManager.deviceModel === EegDeviceType.KS2) {
            data[1]
        } else {
            data[2]
        }
        // A positive value means connected and exactly 0 means disconnected; a negative value
        // matches neither branch and leaves the state unchanged.
        if (signalValue > 0.0f) {
            isDeviceConnected = true
            updateConnectIcon(true)
            // Example: samples 0, 0.5, 0.7 give disconnected, then one showSignalNormal call on
            // 0.5, then nothing more on 0.7, because both flags are already true.
            if (wasDeviceConnected != isDeviceConnected) {
                wasDeviceConnected = isDeviceConnected
                if (statusDialog?.isShowing == true) {
                    statusDialog?.showSignalNormal()
                }
            }
        } else if (signalValue == 0.0f) {
            isDeviceConnected = false
            wasDeviceConnected = false
            updateConnectIcon(false)
        }
    }
    override fun initData() {
        sleepHelper = MonitorEeg
        // Fixes the chart's y-axis marks at -0.4, 0 and 0.4 for the filtered points added by
        // showFilteredData.
        binding.lineChart.yValue = (
            listOf(
                -0.4f,
                0f,
                0.4f
            )
        )
    }
    override fun initView() {
        // Both animations load the same resource; the fade-in listener hands the warning text over
        // to the fade-out one.
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator).apply {
            fillAfter = true
            isFillEnabled = true
        }
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_animator).apply {
            fillAfter = true
            isFillEnabled = true
        }
        fadeInAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // When the first fade finishes, the warning label gets new text and the second
                // animation is attached to it.
                binding.tvLineChartWarn.text = "您可以尝试咬咬牙"
                binding.tvLineChartWarn.animation = fadeOutAnimation
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Starts in the disconnected layout; setSleepHelping switches between the two views later.
        binding.ivConnectStatus.visibility = View.GONE
        binding.llConnectLayout.visibility = View.VISIBLE

        binding.ivConnect.onClick {
            presenter.startEegSession()
        }
        // The dialog reports the stored batteryLevel and connection state with signal level 3. Its
        // second button starts an EEG session, but only when no sleep help is running.
        binding.ivConnectStatus.onClick {
            statusDialog = StatusDialog(
                requireContext(),
                batteryLevel,
                isDeviceConnected,
                signalLevel = 3,
                { it.dismiss() },
                { dialog: StatusDialog ->
                    if (Kang2sSleepModeInfo.sleepHelping) {
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                        presenter.startEegSession()
                    }
                }
            )
            statusDialog!!.show()
        }
        // The click has three paths: on the very first run it only opens the guide screen; while
        // sleep help runs it ends the session; otherwise it checks the connection and starts help.
        // initView also calls this path once through performClick.
        binding.btnStart.setDebouncedClickListener {
            // The "start_my_first" flag is set before the guide opens, so later clicks skip the
            // guide for good.
            if (!AppUtils.getBoolean("start_my_first", false)) {
                AppUtils.putBoolean("start_my_first", true)
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    Kang2sStartFragmentGuideActivity::class.java,
                    arrayOf("isFirstStart" to true)
                )
            } else if (presenter.startEeg(false)) {
                if (!Kang2sSleepModeInfo.sleepHelping) {
                    // When nothing is running and no device is connected, the same status dialog
                    // is shown at signal level 1, and the click ends there.
                    if (!isDeviceConnected) { // 设备没有连接上，去连接设备
                        statusDialog = StatusDialog(
                            requireContext(),
                            batteryLevel,
                            isDeviceConnected,
                            1,
                            { it.dismiss() },
                            { dialog: StatusDialog ->
                                if (Kang2sSleepModeInfo.sleepHelping) {
                                    dialog.dismiss()
                                } else {
                                    dialog.dismiss()
                                    presenter.startEegSession()
                                }
                            }
                        )
                        statusDialog!!.show()
                        return@setDebouncedClickListener
                    }
                }
                if (Kang2sSleepModeInfo.sleepHelping) {
                    // Sessions shorter than 10 * 60 * 1000 = 600000 ms only show a confirm dialog.
                    // For example, a session that started 5 minutes ago (300000 ms) does not stop
                    // here.
                    if (System.currentTimeMillis() - presenter.sleepHelpInfo.startTime < 10 * 60 * 1000) {
                        DialogHelper.createDialog(
                            context,
                            content = getString(R.string.text_sleep_duration_less_than_10_minutes_hint),
                            positiveBtnText = getString(R.string.text_continue_sleep_help),
                            negativeBtnText = getString(R.string.text_end_sleep_help),
                            negativeBtnClickListener = DialogClickListener(this@SleepStartFragment)
                        )
                        return@setDebouncedClickListener
                    }
                    // Flag 7 is binary 111, so all three options are forced to true whatever
                    // booleans are passed.
                    stopSleepHelp(
                        isSendRequest = false,
                        isEegTimeout = false,
                        isBackgrounded = false,
                        flag = 7
                    )
                } else {
                    // In assistant mode with the switch on, music stops and the wheels collapse to
                    // the default items using type 3, which leaves the switch selected, so
                    // useHelper below is still true.
                    if (UserSession.instance.userInfo.helperStatus == 1 && isViewActive()) {
                        getMusicPlayer().stop()
                        updateWheelState(
                            modePosition = defaultModePosition,
                            typePosition = defaultTypePosition,
                            type = 3
                        )
                    }
                    val context = requireContext()
                    // The settings dialog does not stop the flow; startSleepHelp is still called
                    // right after it.
                    if (!UserSettingsHolder.getSettings().sleepHelpSettings) {
                        DialogHelper.createDialog(
                            context,
                            title = context.getString(R.string.text_prompt),
                            content = context.getString(R.string.text_to_set_desc),
                            cancelable = false,
                            positiveBtnText = context.getString(R.string.text_cancel),
                            positiveBtnClickListener = SleepSettingsCancelListener.instance,
                            negativeBtnText = context.getString(R.string.text_to_set),
                            negativeBtnClickListener = SleepSettingsClickListener(context)
                        )

                    }
                    val useHelper = isViewActive()
                    presenter.startSleepHelp(
                        mode = sleepModeInfo.mode,
                        soundType = sleepModeInfo.soundType,
                        useHelper = useHelper
                    )
                }
            }
        }
        // wheelView2 and wheelView3 get their selection listeners before their adapters and data
        // are set below.
        binding.wheelView2.setOnWheelItemSelectedListener(SleepModeWheelListener(this))
        binding.wheelView3.setOnWheelItemSelectedListener(ModeWheelListener(this))
        // The switch turns the sound-wave helper on or off, but only for users whose helperStatus
        // is 1; everyone else gets an info dialog.
        binding.switchSoundWave.onClick {
            val isAssistantModeEnabled =
                UserSession.instance.userInfo.helperStatus == 1
            if (isAssistantModeEnabled) { // 辅助模式
                // A selected switch means the helper is on, so this click turns it off. The
                // positions reset to the defaults and the wheels show a single gray item.
                if (isViewActive()) {
                    updateWheelState(defaultModePosition, defaultTypePosition, 1)
                    modePosition = defaultModePosition
                    soundTypePosition = defaultTypePosition
                    getMusicPlayer().stop()
                    binding.switchSoundWave.isSelected = false
                } else {
                    binding.switchSoundWave.isSelected = true
                    updateWheelState(modePosition, soundTypePosition, 2)
                }
            } else { // 无法使用此功能，提示信息
                CommonDialog(
                    requireContext(),
                    "提示",
                    "为了解您的基本睡眠状况，使用设备的前三晚暂时无法开启睡眠功能，仅进行睡眠实时检测；正常使用三晚后，即可开始体验定制化助眠功能",
                    "知道了",
                    { it.dismiss() }).show()
            }
        }
        binding.wheelView2.setWheelAdapter(WheelTextAdapter<String>(context))
        binding.wheelView2.setSkin(WheelView.Skin.None)

        binding.wheelView3.setWheelAdapter(WheelTextAdapter<String>(context))
        binding.wheelView3.setSkin(WheelView.Skin.None)

        binding.switchSoundWave.isSelected = false
        // selectedTextSize is set again to 14 further down, and the later value is the one that
        // stays.
        wheelStyle.selectedTextSize = 20
        wheelStyle.backgroundColor = 0
        wheelStyle.textColor = Color.parseColor("#ffffff")
        wheelStyle.textSize = 11
        wheelStyle.selectedTextSize = 14
        wheelStyle.selectedTextBold = true
        wheelStyle.borderColor = 0
        // Type 1 starts the screen with single default items and the switch off.
        updateWheelState(defaultModePosition, defaultTypePosition, 1)
        // Runs the start-button path at once, so the first-run guide or the connection check
        // happens as soon as the view is built.
        binding.btnStart.performClick()
    }

    override fun createPresenter() = this.presenter

    // 判断是否打开睡眠状态
    override fun isViewActive() = binding.switchSoundWave.isSelected

    /**
     * Left empty: visibility changes from the presenter are not applied here.
     */
    override fun setVisibility(visibility: Int) {
    }

    // 停止睡眠功能

    /**
     * @param flag 按位标记：第 0、1、2 位为 1 时，isEegTimeout、isSendRequest、isBackgrounded 分别按 true 处理
     */
    fun stopSleepHelp(
        isEegTimeout: Boolean,
        isSendRequest: Boolean,
        isBackgrounded: Boolean,
        flag: Int
    ) {
        // Each bit can only turn an option on. For example, flag 1 forces eegTimeout to true and
        // leaves the other two as passed.
        val eegTimeout = if(flag and 1 != 0) true else isEegTimeout
        val sendRequest = if (flag and 2 != 0) true else isSendRequest
        val backgrounded = if (flag and 4 != 0) true else isBackgrounded
        // A start time of 0 means no session was started, so nothing at all happens, not even the
        // button reset below.
        if (this.presenter.sleepHelpInfo.startTime > 0) {
            val presenterReportAction = ReportRequestAction(sendRequest, this)
            // If a start time exists but the sleepHelping flag is already false, only the button,
            // background, socket and event steps below run.
            if (!Kang2sSleepModeInfo.sleepHelping) {
                // 不在助眠，什么也不做
            } else {
                presenter.stopSleepHelp(eegTimeout, presenterReportAction)
                binding.switchSoundWave.isEnabled = true
                // Parsing goes back to local mode once the session ends.
                WebSocketEegParser.useServer = false
                // Only when the helper switch was on is it cleared, with the wheels reset to the
                // defaults.
                if (isViewActive()){
                    binding.switchSoundWave.isSelected = false
                    updateWheelState(defaultModePosition, defaultTypePosition, 1)
                }
                // The shared flag is cleared here, so later clicks on the start button take the
                // start path again.
                Kang2sSleepModeInfo.sleepHelping = false
                binding.llValues.visibility = View.GONE
                binding.lineChart.apply {
                    pointList.clear()
                    invalidate()
                }
                this.presenter.pauseMusic(false)
                // Zeroing the start time makes a second stopSleepHelp call do nothing because of
                // the check above.
                this.presenter.sleepHelpInfo.startTime = 0L
                // Only KS2 and KS2S_MINI_C1 models have the monitor stopped; other models skip
                // this.
                if (BrainWaveManager.deviceModel === EegDeviceType.KS2) {
                    sleepHelper!!.stop()
                } else if (BrainWaveManager.deviceModel === EegDeviceType.KS2S_MINI_C1) {
                    sleepHelper!!.stop()
                }
            }
            binding.btnStart.text = getString(R.string.text_start)
            binding.llParent.setBackgroundResource(R.drawable.kang2s_bg_connect)
            // The socket is closed and a stop event recorded with the backgrounded value even when
            // no session was active.
            WebSocketClient.close()
            MonitorPointManager.recordEvent("sleep_help", hashMapOf("status" to "stop", "driving" to backgrounded))
        }
    }


    /**
     * Points are added to the chart only while sleep help runs; post moves the add onto the chart
     * view's message queue.
     */
    override fun showFilteredData(point: Float) {
        if (Kang2sSleepModeInfo.sleepHelping) {
            binding.lineChart.post(LineChartAddRunnable(this, point))
        }
    }

    /**
     * Stores the level in the companion, so later status dialogs show it.
     */
    override fun setLevel(level: Int) {
        batteryLevel = level
    }

    /**
     * True shows the status icon and the connected background. False shows the connect layout and
     * the plain background and ends any session as if the EEG had timed out.
     */
    override fun setSleepHelping(isConnected: Boolean) {
        if (isConnected) {
            binding.ivConnectStatus.visibility = View.VISIBLE
            binding.llConnectLayout.visibility = View.INVISIBLE
            binding.llParent.setBackgroundResource(R.drawable.kang2s_bg_connect)
        } else {
            binding.llConnectLayout.visibility = View.VISIBLE
            binding.ivConnectStatus.visibility = View.GONE
            binding.llParent.setBackgroundColor(binding.llParent.context.resources.getColor(R.color.black));
            // Flag 1 forces isEegTimeout to true for this stop.
            stopSleepHelp(
                isEegTimeout = false,
                isSendRequest = false,
                isBackgrounded = false,
                flag = 1
            )
        }
    }

    /**
     * Called when a session has started: it marks sleep help as running, turns the button into
     * "end", and locks the helper switch until stopSleepHelp unlocks it.
     */
    override fun showWarning() {
        binding.switchSoundWave.isEnabled = false
        Kang2sSleepModeInfo.sleepHelping = true
        binding.btnStart.text = getString(R.string.text_end_sleep_help)
        binding.llValues.visibility = View.VISIBLE
        // The monitor starts only for KS2 and KS2S_MINI_C1, which matches the models stopped in
        // stopSleepHelp.
        if (BrainWaveManager.deviceModel === EegDeviceType.KS2) {
            sleepHelper!!.start()
        } else if (BrainWaveManager.deviceModel === EegDeviceType.KS2S_MINI_C1) {
            sleepHelper!!.start()
        }
        binding.llParent.setBackgroundResource(R.drawable.kang2s_bg_sleeping)
        // After 3000 ms the chart warning runnable runs on the looper of the calling thread.
        Handler().postDelayed(LineChartWarnRunnable(this), 3000L)
    }

    /**
     * Showing and hiding must stay in pairs: the data listener and the presenter session are added
     * on show and removed on hide.
     */
    override fun onVisibilityChanged(show: Boolean) {
        if (show) {
            // Once the guide flag is set, the first visible pass stores batteryLevel again through
            // setLevel and marks the guide as shown.
            if (AppUtils.getBoolean("start_my_first", false)) {
                if (!AppUtils.getBoolean("show_guide_first", false)) {
                    this.setLevel(batteryLevel)
                    AppUtils.putBoolean("show_guide_first", true)
                }
            }
            // Users without helper access have their status fetched again; RxLife ties the
            // subscription to this fragment's lifecycle.
            if (UserSession.instance.userInfo.helperStatus == 0) {
                val request = RxHttp.postJson("https://www.sleep-api.example/sleepUp/home/useInfo")
                val call = request.applyParser(LoginInfo::class.java)
                call.`as`(RxLife.`as`(this)).subscribe(HelperStatusCallback(this))
            }
            // Removing the listener on hide relies on two bound references to the same method on
            // the same fragment being equal in Kotlin; the contains check keeps repeated shows
            // from adding duplicates.
            val dataFun = this::updateOtherData
            val dataListeners = MonitorEeg.dataListeners
            if (!dataListeners.contains(dataFun)) {
                dataListeners.add(dataFun)
            }

            this.presenter.setupSession()
            if (AppUtils.getBoolean("start_my_first", false)) {
                // The EEG service is bound only after the first-run flag is set, so it is not
                // bound before the guide has been opened once.
                this.presenter.bindEegService(this)
            }
        } else {
            val dataFun = this::updateOtherData
            MonitorEeg.dataListeners.remove(dataFun)
            this.presenter.stopSession()
        }
    }

    override fun getScope(): CoroutineScope {
        return lifecycleScope
    }

    /**
     * Clears the static flag, so a new fragment instance does not start in the running state.
     */
    override fun onDestroy() {
        super.onDestroy()
        Kang2sSleepModeInfo.sleepHelping = false
        sleepHelper?.stop()
        if (musicPlayerLazy.isInitialized()) {
            getMusicPlayer().stop()
        }
    }

    fun getMusicPlayer(): MusicPlayer {
        return musicPlayerLazy.value
    }

    /**
     * @param soundType 1 粉噪音 2 白噪音 3 shot_nosie，其他为粉噪音
     */
    fun setSoundType(soundType: Int) {
        // The presenter sees the new sound type before the resource is switched.
        this.sleepModeInfo.soundType = soundType
        this.presenter.setVolumeDesIfNeeded(this.sleepModeInfo.soundType)
        // Any other value falls back to pink noise.
        if (::assetFd.isInitialized) {
            assetFd.close()
        }
        assetFd = when (soundType) {
            Kang2sSleepModeInfo.SOUND_TYPE_PINK_NOISE -> resources.openRawResourceFd(R.raw.pink_noise)
            Kang2sSleepModeInfo.SOUND_TYPE_WHITE_NOISE -> resources.openRawResourceFd(R.raw.white_noise)
            Kang2sSleepModeInfo.SOUND_TYPE_LIVE_MUSIC -> resources.openRawResourceFd(R.raw.shot_nosie)
            else -> resources.openRawResourceFd(R.raw.pink_noise)
        }
        // Playback is rebuilt only while the helper switch is on; otherwise the descriptor just
        // waits for a later call.
        if (isViewActive()) {
            this.getMusicPlayer().stop()
            this.getMusicPlayer().tryCreate(assetFd)
            this.getMusicPlayer().tryPrepare(preparedListener)
            this.getMusicPlayer().tryOnCompletionListener(VoiceCompletionListener(this))
        }
    }

    /**
     * Switches the status icon between the normal and abnormal device images; the color of the
     * signal has no other effect here.
     */
    fun updateConnectIcon(isConnected: Boolean) {
        if (isConnected) {
            binding.ivConnectStatus.setImageResource(R.drawable.kang2s_normal_product)
        } else {
            binding.ivConnectStatus.setImageResource(R.drawable.kang2s_abnormal_product)
        }
    }

    // 调整状态
    fun updateWheelState(modePosition: Int, typePosition: Int, type: Int) {
        // Type 1 shows gray single items with the switch off, type 2 shows white full lists with
        // the switch on, and type 3 shows white single items with the switch on. Any other value
        // does nothing.
        when (type) {
            1 -> {
                wheelStyle.selectedTextColor = Color.parseColor("#666666")
                binding.wheelView2.setStyle(wheelStyle)
                binding.wheelView3.setStyle(wheelStyle)
                // Types 1 and 3 index the lists with the arguments, so modePosition must be 0 or 1
                // and typePosition from 0 to 2.
                binding.wheelView2.setWheelData(arrayListOf(modeOptions[modePosition]))
                binding.wheelView3.setWheelData(arrayListOf(soundTypeOptions[typePosition]))
                binding.switchSoundWave.isSelected = false
            }
            2 -> {
                wheelStyle.selectedTextColor = -1
                binding.wheelView2.setStyle(wheelStyle)
                binding.wheelView3.setStyle(wheelStyle)
                binding.wheelView2.setWheelData(modeOptions)
                // Type 2 selects the fragment's own modePosition and soundTypePosition fields, not
                // the arguments passed in.
                binding.wheelView2.setSelection(this.modePosition)
                binding.wheelView3.setWheelData(soundTypeOptions)
                binding.wheelView3.setSelection(soundTypePosition)
                binding.switchSoundWave.isSelected = true
            }
            3 -> {
                wheelStyle.selectedTextColor = -1
                binding.wheelView2.setStyle(wheelStyle)
                binding.wheelView3.setStyle(wheelStyle)
                binding.wheelView2.setWheelData(arrayListOf(modeOptions[modePosition]))
                binding.wheelView3.setWheelData(arrayListOf(soundTypeOptions[typePosition]))
                binding.switchSoundWave.isSelected = true
            }
        }

    }
}
