package app.sleep.start

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import app.sleep.anim.SleepRecordDialog
import app.sleep.anim.WaitRecordDialog
import app.network.NetworkLiveData
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sSleepModeInfo
import com.dordetro.jue.idle
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.session.MonitorPointManager
import app.util.AppUtils
import com.dordetro.health2.ui.WebViewActivity
import com.dordetro.jue.ui.sleep.start.Kang2sStartFragmentGuideActivity
import com.dordetro.jue.ui.sleep.start.Kang2sSleepHelpSettingsActivity
import app.eeg.EegCallback
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SleepSessionTest {
    /**
     * The field stays null until a rig's constructor returns. If building the rig throws, tearDown
     * finds nothing to release.
     */
    private var rig: SleepRig? = null

    @After
    fun tearDown() {
        rig?.release()
    }

    @Test
    fun aWholeSessionStreamsTheEegAndEndsInTheNightsSummary() {
        // The phone-state permission is granted before the rig builds the page, so the ringing
        // call set below can be observed and logged.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val f = rig.fragment
        // a call ringing on this page goes to the event log
        val telephony = f.requireContext().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING)
        // The event log is checked only through its files: the wait ends once some file in the
        // monitor directory holds a "call_interrupted" point.
        rig.waitFor { File(MonitorPointManager.monitorDir).listFiles()!!.any { it.readText().contains("\"call_interrupted\"") } }
        // the record lists hear of the new night
        val updated = mutableListOf<Intent>()
        // The receiver is registered before the session ends so it catches the update broadcast.
        // single() below then requires exactly one such broadcast.
        AppUtils.registerReceiver(rig.activity, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { updated += i }
        }, "com.dordetro.jue.action.ACTION_UPDATE_HOME")
        assertEquals(f.getString(R.string.text_end_sleep_help), rig.binding.btnStart.text)
        // the headband's packets reach the server's session over the socket
        val session = rig.server.sleeps().last()
        // Waiting for 20 frames lets the stream run for a while before the size of the last frame
        // is checked.
        rig.waitFor { session.frames.size >= 20 }
        assertEquals(85, session.frames.last().size)
        // the live chart draws the filtered EEG
        rig.waitFor { rig.binding.lineChart.pointList.size > 10 }

        // stopped after ten minutes: the session ends (the socket hears it too), the wait dialog shows, then the summary
        var told = false
        // The callback is added before the stop click so that an error code 14 raised while
        // stopping is not missed. told latches true at the first such code.
        f.presenter.eegService!!.addCallback(object : EegCallback() {
            override fun onError(code: Int) { told = told || code == 14 }
        })
        // Moving the start back 11 minutes on both the page and the server makes the night longer
        // than ten minutes. The stop then skips the early-stop question that
        // stoppingWithinTenMinutesAsksFirst exercises.
        f.presenter.sleepHelpInfo.startTime -= 11 * 60_000L
        session.start -= 11 * 60_000L
        rig.click(rig.binding.btnStart)
        rig.waitFor { ShadowDialog.getShownDialogs().any { it is WaitRecordDialog && it.isShowing } }
        rig.waitFor { told }
        assertTrue(session.end > 0)
        assertEquals(f.getString(R.string.text_start), rig.binding.btnStart.text)
        // Five seconds of main-looper and Rx time pass before the summary dialog is awaited.
        rig.idle(5000)
        rig.waitFor { ShadowDialog.getShownDialogs().any { it is SleepRecordDialog && it.isShowing } }
        val summary = ShadowDialog.getShownDialogs().last { it is SleepRecordDialog }
        assertNotNull(session.report)
        // The grade shown in the dialog must match the report the server made for this session.
        assertEquals(session.report.grade.toString(), summary.findViewById<TextView>(R.id.tvSleepGrade).text)
        assertEquals(session.report.id, updated.single().getIntExtra("recordId", 0))
        // "details" opens the night's day report
        rig.click(summary.findViewById(R.id.llGoRecordDetail))
        // nextStartedActivity removes each intent as it is read, so each link's intent is read
        // right after its own click.
        val next = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Kang2sDayRecordDetailActivity::class.java.name, next.component?.className)
        assertEquals(session.report.id, next.getIntExtra("recordId", 0))
        // "help" opens the sleep-help page
        rig.click(summary.findViewById(R.id.tvHelp))
        val help = shadowOf(rig.activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, help.component?.className)
        assertTrue(help.getStringExtra("web_url")!!.endsWith("/page/sleep_help.html"))
    }

    @Test
    fun theFirstStartShowsTheDeviceGuideWhichConnectsTheHeadband() {
        val rig = SleepRig(firstRun = true).also { rig = it }
        // With firstRun the rig only idles and does not connect, so the first started activity is
        // the guide, flagged as a first start.
        val intent = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Kang2sStartFragmentGuideActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("isFirstStart", false))
        // Main is paused while the guide activity is built from the intent Main itself started.
        rig.controller.pause()
        val guide = Robolectric.buildActivity(Kang2sStartFragmentGuideActivity::class.java, intent).setup().get()
        val g = guide.binding
        rig.click(g.ivBtnNext)
        // Next keeps the first step while no device is picked.
        assertTrue(g.llGuide1.isShown) // no device picked yet
        rig.click(g.tvKang2sDevice)
        rig.click(g.ivBtnNext)
        assertTrue(g.llGuide2.isShown)
        // step 2 looks for the headband and connects it
        rig.click(g.ivBtnNext)
        rig.pickHeadband()
        // The third step is checked only after the headband streams.
        rig.waitFor { rig.headband.isStreaming }
        assertTrue(g.clGuide3.isShown)
        // Five presses move from step 3 to step 8, and one more press finishes the guide.
        repeat(5) { rig.click(g.ivBtnNext) }
        assertTrue(g.clGuide8.isShown)
        rig.click(g.ivBtnNext)
        assertTrue(guide.isFinishing)
        // Resuming Main plays the return from the finished guide.
        rig.controller.resume()
        // back on the Sleep tab: the headband is there and Start begins the night
        rig.waitFor { rig.binding.ivConnectStatus.isShown }
        // As in SleepRig.connect, 4000 ms covers the 3-second monitor tick before Start is
        // pressed.
        rig.idle(4000)
        rig.startSession()
        // An end of 0 means the server's session is still open.
        assertEquals(0L, rig.server.sleeps().last().end)
    }

    @Test
    fun startAsksForTheHeadbandThenPointsToTheKeepAliveSettings() {
        val rig = SleepRig(firstRun = true).also { rig = it }
        // Reading nextStartedActivity consumes the guide's intent so the later check sees only the
        // settings page. The pause and resume then bring Main back without going through the
        // guide.
        shadowOf(rig.activity).nextStartedActivity // the guide, left at once
        rig.controller.pause().resume()
        rig.waitFor { rig.fragment.presenter.eegService != null }
        // Start with no headband shows the unconnected hint. Its positive button begins the search
        // that pickHeadband completes.
        rig.click(rig.binding.btnStart)
        (rig.dialogWith(rig.fragment.getString(R.string.text_unconnected_device_hint)) as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rig.pickHeadband()
        rig.waitFor { rig.binding.ivConnectStatus.isShown }
        rig.idle(4000)
        rig.startSession()
        (rig.dialogWith(rig.fragment.getString(R.string.text_to_set_desc)) as AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rig.idle()
        // After the negative button of the keep-alive dialog, the next started activity must be
        // the sleep-help settings page.
        val next = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Kang2sSleepHelpSettingsActivity::class.java.name, next.component?.className)
    }

    @Test
    fun theHeadbandDroppingOutEndsTheSession() {
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val session = rig.server.sleeps().last()
        // After the headband's link is cut, a non-zero end on the server's session shows that the
        // app ended the night.
        rig.headband.dropLink()
        rig.waitFor { session.end > 0 }
        assertFalse(Kang2sSleepModeInfo.sleepHelping)
        // The connect layout shows again once the headband is gone.
        assertTrue(rig.binding.llConnectLayout.isShown)
    }

    @Test
    fun stoppingWithinTenMinutesAsksFirst() {
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val session = rig.server.sleeps().last()
        val hint = rig.fragment.getString(R.string.text_sleep_duration_less_than_10_minutes_hint)
        // The session has only just started, so the stop tap is well within ten minutes.
        rig.click(rig.binding.btnStart)
        // "continue" keeps the session
        (rig.dialogWith(hint) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One second passes before the checks that the session is still helping and still open on
        // the server.
        rig.idle(1000)
        assertTrue(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(0L, session.end)
        // "end" stops it, without a report for so short a night
        rig.click(rig.binding.btnStart)
        (rig.dialogWith(hint) as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rig.waitFor { session.end > 0 }
        // Six seconds of idle time pass before checking that neither the wait dialog nor the
        // summary is showing.
        rig.idle(6000)
        assertFalse(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(rig.fragment.getString(R.string.text_start), rig.binding.btnStart.text)
        assertFalse(ShadowDialog.getShownDialogs().any { (it is WaitRecordDialog || it is SleepRecordDialog) && it.isShowing })
    }

    @Test
    fun theSoundSwitchOpensOnlyWhenTheServerAllowsIt() {
        val rig = SleepRig().also { rig = it }
        // The rig's default helperStatus is 0, so the tap only shows the notice and the switch
        // stays unselected.
        rig.click(rig.binding.switchSoundWave)
        assertNotNull(rig.dialogWith("为了解您的基本睡眠状况，使用设备的前三晚暂时无法开启睡眠功能，仅进行睡眠实时检测；正常使用三晚后，即可开始体验定制化助眠功能"))
        assertFalse(rig.binding.switchSoundWave.isSelected)

        // the server opens it; the page asks again when it shows
        rig.server.user("13800000001").helperStatus = 1
        // Pause and resume make the page ask again. The wait holds until the new status reaches
        // UserSession.
        rig.controller.pause().resume()
        rig.waitFor { UserSession.userInfo.helperStatus == 1 }
        rig.click(rig.binding.switchSoundWave)
        assertTrue(rig.binding.switchSoundWave.isSelected)
        assertEquals(3, rig.binding.wheelView3.wheelCount)
        // picking a sound plays it as a trial
        rig.binding.wheelView3.setSelection(0)
        rig.idle(500)
        assertTrue(rig.fragment.getMusicPlayer().isPlaying())
    }

    @Test
    fun aNetworkLossPausesTheSoundUntilTheNetworkIsBack() {
        // autoConnect makes the rig turn the setting on and restart the application before the
        // page is built.
        val rig = SleepRig(helperStatus = 1, autoConnect = true).also { rig = it }
        rig.click(rig.binding.switchSoundWave)
        rig.startSession()
        val presenter = rig.fragment.presenter
        rig.waitFor { presenter.musicPlayer.isPlaying() }
        // the system's network callback that the app registered
        val cm = NetworkLiveData.connectivityManager
        val network = cm.activeNetwork!!
        // Each callback registered on the shadow connectivity manager is called to play the loss.
        // The same loop with onAvailable plays the network's return.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        rig.idle(500)
        val hint = rig.fragment.getString(R.string.text_network_disconnected_hint)
        assertNotNull(rig.dialogWith(hint))
        assertFalse(presenter.musicPlayer.isPlaying())

        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        rig.idle(500)
        // dialogWith finds only showing dialogs, so null means the network hint has closed.
        assertNull(rig.dialogWith(hint))
        rig.waitFor { presenter.musicPlayer.isPlaying() }
        assertTrue(Kang2sSleepModeInfo.sleepHelping)
        val session = rig.server.sleeps().last()
        assertEquals(0L, session.end)

        // lost for ten minutes: the EEG service starts over (the headband and the socket are connected anew)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        // This is the imported idle function, not rig.idle, and it is given 600,000 ms, which is
        // ten minutes.
        idle(600_000)
        // The wait ends once the headband's command log holds exactly two "C" entries.
        rig.waitFor { rig.headband.commands().count { it == "C" } == 2 }
        // back: the night goes on, the EEG reaches the server again
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        // The frame count is taken before the wait, so only frames arriving after the network
        // returns count. More than ten are required, and the sound must be playing again.
        val frames = session.frames.size
        rig.waitFor { session.frames.size > frames + 10 && presenter.musicPlayer.isPlaying() }
        assertTrue(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(0L, session.end)
    }

    @Test
    fun theChosenSoundGoesToTheServerAndTheHeadsetIsPairedByItsDerivedName() {
        val rig = SleepRig(helperStatus = 1).also { rig = it }
        rig.click(rig.binding.switchSoundWave)
        // Each turn taps the row showing the given text. The server must then receive mode 0,
        // sound type 3 and helper 1, as checked below.
        rig.turn(rig.binding.wheelView2, "辅助助眠")
        rig.turn(rig.binding.wheelView3, "轻音乐")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The headset gets a name, and createBond is set to succeed, so the app can bond it once
        // discovery reports it.
        val headset = adapter.getRemoteDevice("A4:C1:38:00:00:A1").also {
            shadowOf(it).setName("BrainUp70A")
            shadowOf(it).setCreatedBond(true)
        }
        rig.startSession()
        val session = rig.server.sleeps().last()
        assertEquals(listOf(0, 3, 1), listOf(session.mode, session.soundType, session.helper))
        // only the session's sound plays: the wheels' one-row lists at Start are no turn, the trial stays stopped
        rig.waitFor { rig.fragment.presenter.musicPlayer.isPlaying() }
        // The trial player must stay stopped while the presenter's session player plays.
        assertFalse(rig.fragment.getMusicPlayer().isPlaying())
        // the headset is searched for 30 s, then the page offers a retry
        assertTrue(adapter.isDiscovering)
        // Thirty seconds with no headset found brings the failure dialog. Its positive button must
        // start discovery again.
        rig.idle(30_000)
        val failed = rig.fragment.getString(R.string.text_bt_headset_connect_failed)
        (rig.dialogWith(failed) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rig.idle()
        assertTrue(adapter.isDiscovering)
        // the headband itself is passed over; the headset by its name is bonded
        val app = RuntimeEnvironment.getApplication()
        // Finding the headband must not end discovery. Only the headset, found by its name, ends
        // it and is bonded.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, rig.headband.device))
        rig.idle()
        assertTrue(adapter.isDiscovering)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset))
        rig.idle()
        assertFalse(adapter.isDiscovering)
        assertEquals(BluetoothDevice.BOND_BONDED, headset.bondState)
        // Another 30 seconds with the headset bonded must not bring the failure dialog back.
        rig.idle(30_000)
        assertNull(rig.dialogWith(failed))
        // the night's end removes the bond
        rig.click(rig.binding.btnStart)
        (rig.dialogWith(rig.fragment.getString(R.string.text_sleep_duration_less_than_10_minutes_hint)) as AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rig.waitFor { session.end > 0 }
        // BOND_NONE after the session ends shows that the app removed the bond it made.
        assertEquals(BluetoothDevice.BOND_NONE, headset.bondState)
    }
}
