package app.eeg

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.IBinder
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ble.BleTransport
import app.util.AppUtils
import com.dordetro.eeg.EegService
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.headband.BoundService
import standin.headband.Headband
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The app's EEG layer bound to the stand-in headband in a plain activity: the registry set up as
 * MyApplication sets it, EegService bound through BrainWaveManager, a callback that records what
 * the service reports. Time is the main looper's; the watchdog's interval runs on a TestScheduler moved with it.
 */
class EegRig(model: Headband.Model, type: EegDeviceType, autoConnect: Boolean) {
    val headband: Headband = Headband.install(model)
    val waves = mutableListOf<List<Float>>()
    val statuses = mutableListOf<Int>()
    val impResults = mutableListOf<String>()
    val levels = mutableListOf<Int>()
    lateinit var service: EegService
    private val rxTime = TestScheduler()
    val activity: AppCompatActivity

    val callback = object : EegCallback() {
        override fun onWaveData(waveList: List<Float>) { waves.add(waveList) }
        override fun onError(code: Int) { statuses.add(code) }
        override fun onImpResult(impResult: String) { impResults.add(impResult) }
        override fun onStatus(status: Int) { levels.add(status) }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            service = (binder as EegService.EegBinder).service
            service.addCallback(callback)
            service.ensureConnected(isConnectBluetooth = true)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    init {
        app.util.LogUtils.enabled = System.getProperty("eeg.log") != null
        org.robolectric.shadows.ShadowLog.stream = if (app.util.LogUtils.enabled) System.out else null
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        // the phone is on Wi-Fi (on mobile data the service asks first)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        MonitorEeg.reset()
        MonitorEeg.dataListeners.clear()
        BrainWaveManager.bindings.clear()
        BrainWaveManager.devices.clear()
        BrainWaveManager.devices.add(type)
        AppUtils.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        AppUtils.putString(BleTransport.KEY_DEVICE_NAME, if (autoConnect) headband.name else null)
        BrainWaveManager.deviceState = BleTransport(arrayOf("BrainUp"), autoConnect)
        BoundService.serve(EegService::class.java)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BrainWaveManager.bindBrainWaveService(activity, connection)
        idle()
    }

    /** Lets the main looper's clock run on by [ms]; background work (coroutines on IO) gets real time to finish. */
    fun idle(ms: Long = 0) = idleWithRx(rxTime, ms)

    fun release() {
        RxJavaPlugins.reset()
        MonitorEeg.reset()
    }
}

/** Moves the main looper's clock and [rxTime] on together by [ms]; background work (coroutines on IO) gets real time to finish. */
fun idleWithRx(rxTime: TestScheduler, ms: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    var left = ms
    do {
        val step = minOf(left, 100L)
        Thread.sleep(5)
        looper.idleFor(Duration.ofMillis(step))
        rxTime.advanceTimeBy(step, TimeUnit.MILLISECONDS)
        left -= step
    } while (left > 0)
    repeat(3) { Thread.sleep(5); looper.idle() }
}
