package app.sleep.start

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import app.ble.BleTransport
import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.eeg.MonitorEeg
import app.eeg.idleWithRx
import app.eeg.socket.WebSocketClient
import app.eeg.socket.WebSocketEegParser
import app.session.UserSession
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.util.AppUtils
import com.app.base.databinding.DialogProgressbarCircleBinding
import com.app.base.net.RxHttpPlugins
import com.dordetro.eeg.EegService
import com.dordetro.jue.been.Kang2sSleepModeInfo
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer
import standin.headband.BoundService
import standin.headband.Headband

/** The Sleep tab in a plain app activity. */
class SleepHostActivity : BaseActivity<DialogProgressbarCircleBinding>() {
    val fragment = SleepStartFragment()

    override fun initView() {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
}

/**
 * The server stand-in, a signed-in user, the KS2 headband stand-in (auto-connect) and the EEG layer set
 * up as MyApplication sets it; then the Sleep tab, past its first-run guide. Main-looper time and the
 * Rx computation time move together in [idle].
 */
class SleepRig(helperStatus: Int = 0, firstRun: Boolean = false) {
    val server: StandInServer = StandInServer().start()
    val headband: Headband = Headband.install(Headband.Model.KS2)
    private val rxTime = TestScheduler()
    lateinit var controller: ActivityController<SleepHostActivity>
    val activity: SleepHostActivity get() = controller.get()
    val fragment get() = activity.fragment
    val binding get() = fragment.binding

    init {
        app.util.LogUtils.enabled = System.getProperty("sleep.log") != null
        org.robolectric.shadows.ShadowLog.stream = if (app.util.LogUtils.enabled) System.out else null
        System.setProperty("jue.server_url", server.url())
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // the phone is on Wi-Fi (on mobile data the service asks first)
        val cm = AppContext.application.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        val token = server.signIn("13800000001")
        server.user("13800000001").helperStatus = helperStatus
        UserSession.saveTokens(token, null)
        RxHttpPlugins.setRequestFunc { it.apply { param("userToken", UserSession.token.accessToken) } }
        AppUtils.putBoolean("start_my_first", !firstRun)
        AppUtils.putString(BleTransport.KEY_DEVICE_NAME, headband.name)
        MonitorEeg.dataListeners.clear()
        BrainWaveManager.bindings.clear()
        BrainWaveManager.devices.clear()
        BrainWaveManager.devices.add(EegDeviceType.KS2.apply { parser = WebSocketEegParser() })
        BrainWaveManager.deviceState = BleTransport(arrayOf("BrainUp"), true)
        BoundService.serve(EegService::class.java)
        UserSession.userInfo.helperStatus = 0
        lastClickTime = 0 // the page's own first Start tap is not a double tap
        controller = Robolectric.buildActivity(SleepHostActivity::class.java).setup()
        if (firstRun) idle() else connect()
    }

    fun connect() {
        // the connect button: the service scans and connects to the remembered headband
        waitFor { fragment.presenter.eegService != null }
        binding.ivConnect.performClick()
        waitFor { binding.ivConnectStatus.isShown }
        // the 3-s monitor tick tells the page the electrodes' signal
        idle(4000)
    }

    fun idle(ms: Long = 0) = idleWithRx(rxTime, ms)

    /** Lets the app and the server work (network, socket) until [done], at most 15 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: service=${fragment.presenter.eegService} bindings=${BrainWaveManager.bindings.size} connected=${headband.isConnected} cmds=${headband.commands()} vis=${binding.ivConnectStatus.visibility}" }
            idle(50)
        }
    }

    fun click(view: View) {
        lastClickTime = 0
        view.performClick()
        idle()
    }

    /** Starts a session with the Start button and waits until the server takes the EEG. */
    fun startSession() {
        click(binding.btnStart)
        waitFor { Kang2sSleepModeInfo.sleepHelping }
        idle(500)
    }

    /** The showing dialog that has a text view with this text. */
    fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && d.window?.decorView?.let { hasText(it, text) } == true
    }

    private fun hasText(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) })

    fun release() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        WebSocketEegParser.useServer = false
        WebSocketClient.close()
        Kang2sSleepModeInfo.sleepHelping = false
        SleepStartFragment.defaultModePosition = 0
        SleepStartFragment.defaultTypePosition = 1
        RxJavaPlugins.reset()
        MonitorEeg.reset()
        System.clearProperty("jue.server_url")
        server.shutdown()
        ShadowMediaPlayer.resetStaticState()
        ShadowDialog.reset()
    }
}
