package app.eeg

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.headband.Headband
import unnamed.AppLifecycleObserver

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EegConnectionTest {
    private var rig: EegRig? = null

    @After
    fun tearDown() {
        // release resets the Rx scheduler hook and MonitorEeg's state so the next test does not
        // inherit them.
        rig?.release()
    }

    private fun connectKs2(): EegRig {
        // With autoConnect false, EegRig stores no device name, so the scan ends in a list dialog
        // instead of connecting at once.
        val r = EegRig(Headband.Model.KS2, EegDeviceType.KS2, autoConnect = false).also { rig = it }
        r.idle(5000)
        // the scan found the headband: pick it in the list and connect
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        r.idle(2000)
        return r
    }

    @Test
    fun scanConnectAndParsedWavesReachTheCallback() {
        val r = connectKs2()
        // Exactly two commands were written, C then b, and nothing else.
        assertEquals(listOf("C", "b"), r.headband.commands())
        // statuses collects onError codes; containsAll ignores order and repeats, so only these
        // four codes have to appear.
        assertTrue(r.statuses.containsAll(listOf(2, 4, 5, 8)))
        assertEquals(r.headband.model.name, BrainWaveManager.deviceModel.name)
        val waves = r.waves.last()
        // sequence, 25 samples (5 channels x 5), then the side data; the samples are the headband's
        // sine waves of tens of uV, in mV
        assertEquals(34, waves.size)
        // Indices 1 to 25 are the samples; values beyond ±0.01 on both sides show they swing
        // around zero rather than staying flat.
        assertTrue(waves.subList(1, 26).any { it > 0.01f } && waves.subList(1, 26).any { it < -0.01f })
        assertEquals(4, r.levels.last())
    }

    @Test
    fun twelveSecondsOfSilenceWriteBAgain() {
        val r = connectKs2()
        r.headband.stall()
        r.idle(3000)
        // the watchdog measures silence in wall-clock time: let 12 s of it pass
        MonitorEeg.lastTime -= 12_500
        // This second idle lets the interval on the TestScheduler fire and see the gap, so b is
        // written a third time and streaming resumes.
        r.idle(3000)
        assertEquals(listOf("C", "b", "b"), r.headband.commands())
        assertTrue(r.headband.isStreaming)
    }

    @Test
    fun notWornPacketsRaiseThePrompt() {
        val r = connectKs2()
        r.headband.setWorn(false)
        // Seven seconds of not-worn packets pass before the dialogs are checked.
        r.idle(7000)
        val text = r.activity.getString(R.string.text_device_not_properly_worn)
        // Only dialogs still showing count, so a prompt opened and closed earlier would not pass
        // the check.
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertTrue(shown.any { it.findViewById<TextView>(android.R.id.message)?.text == text })
    }

    @Test
    fun goingToTheBackgroundPutsTheServiceInTheForeground() {
        val r = EegRig(Headband.Model.KS2, EegDeviceType.KS2, autoConnect = true).also { rig = it }
        // The observer's callbacks are called directly, without moving any activity through its
        // lifecycle.
        AppLifecycleObserver().onBackground()
        r.idle()
        // The shadow keeps the last notification passed to startForeground, so a non-null value
        // means the service went foreground.
        assertNotNull(shadowOf(r.service).lastForegroundNotification)
        AppLifecycleObserver().onForeground()
        r.idle()
        assertTrue(shadowOf(r.service).isForegroundStopped)
    }
}
