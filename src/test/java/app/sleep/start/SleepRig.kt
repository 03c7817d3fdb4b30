package app.sleep.start

import android.app.Dialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ble.BleTransport
import app.eeg.MonitorEeg
import app.eeg.idleWithRx
import app.eeg.socket.WebSocketClient
import app.eeg.socket.WebSocketEegParser
import app.session.UserSession
import app.session.UserSettingsHolder
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.util.AppUtils
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sSleepModeInfo
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer
import standin.headband.BoundService
import standin.headband.Headband

/**
 * The server stand-in, a signed-in user who has the KS2 headband stand-in, and EegService served for the bind
 * (Robolectric binds no service); then Main with its Sleep tab, past the tab's first-run guide. Main-looper
 * time and the Rx computation time move together in [idle].
 */
class SleepRig(helperStatus: Int = 0, firstRun: Boolean = false, autoConnect: Boolean = false) {
    val server: StandInServer = StandInServer().start()
    val headband: Headband = Headband.install(Headband.Model.KS2)
    private val rxTime = TestScheduler()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val fragment get() = activity.sleepUpFragment
    val binding get() = fragment.binding

    init {
        if (autoConnect) { // turned on in Settings, auto-connect reaches the BLE layer when the app starts: it starts again
            UserSettingsHolder.getSettings().autoConnectDevice = true
            RuntimeEnvironment.getApplication().onCreate()
        }
        app.util.LogUtils.enabled = System.getProperty("sleep.log") != null
        org.robolectric.shadows.ShadowLog.stream = if (app.util.LogUtils.enabled) System.out else null
        System.setProperty("jue.server_url", server.url())
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // the phone is on Wi-Fi (on mobile data the service asks first)
        val cm = AppContext.application.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val token = server.signIn("13800000001")
        server.user("13800000001").helperStatus = helperStatus
        UserSession.saveTokens(token, null)
        AppUtils.putBoolean("start_my_first", !firstRun)
        AppUtils.putString(BleTransport.KEY_DEVICE_NAME, headband.name)
        MonitorEeg.dataListeners.clear()
        BoundService.serve(EegService::class.java)
        UserSession.userInfo.helperStatus = 0
        lastClickTime = 0 // the page's own first Start tap is not a double tap
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        if (firstRun) idle() else connect()
    }

    fun connect() {
        waitFor { fragment.presenter.eegService != null }
        binding.ivConnect.performClick()
        pickHeadband()
        waitFor { binding.ivConnectStatus.isShown }
        // the 3-s monitor tick tells the page the electrodes' signal
        idle(4000)
    }

    /** With auto-connect off (the setting's default) a scan ends in the list of headbands found: 立即连接 connects the first. */
    fun pickHeadband() {
        val list = activity.getString(R.string.ble_text_choose_device)
        waitFor { headband.isConnected || dialogWith(list) != null }
        (dialogWith(list) as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
    }

    fun idle(ms: Long = 0) = idleWithRx(rxTime, ms)

    /** Lets the app and the server work (network, socket) until [done], at most 30 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: service=${fragment.presenter.eegService} connected=${headband.isConnected} cmds=${headband.commands()} vis=${binding.ivConnectStatus.visibility}" }
            idle(50)
        }
    }

    fun click(view: View) {
        lastClickTime = 0
        view.performClick()
        idle()
    }

    /** A user's turn of a wheel: a tap on the row that shows [text] turns it to the middle. */
    fun turn(wheel: WheelView, text: String) {
        click((0 until wheel.childCount).map { wheel.getChildAt(it) }.first { it.isShown && (it as TextView).text == text })
        idle(500)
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
        UserSettingsHolder.getSettings().autoConnectDevice = false
        System.clearProperty("jue.server_url")
        server.shutdown()
        ShadowMediaPlayer.resetStaticState()
        ShadowDialog.reset()
    }
}
