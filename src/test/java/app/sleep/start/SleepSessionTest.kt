package app.sleep.start

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import app.sleep.anim.SleepRecordDialog
import app.sleep.anim.WaitRecordDialog
import app.network.NetworkLiveData
import com.app.base.BaseApplication
import com.dordetro.health2.R
import com.dordetro.jue.been.Kang2sSleepModeInfo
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SleepSessionTest {
    private var rig: SleepRig? = null

    @After
    fun tearDown() {
        rig?.release()
    }

    @Test
    fun aWholeSessionStreamsTheEegAndEndsInTheNightsSummary() {
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val f = rig.fragment
        assertEquals(f.getString(R.string.text_end_sleep_help), rig.binding.btnStart.text)
        // the headband's packets reach the server's session over the socket
        val session = rig.server.sleeps().last()
        rig.waitFor { session.frames.size >= 20 }
        assertEquals(85, session.frames.last().size)
        // the live chart draws the filtered EEG
        rig.waitFor { rig.binding.lineChart.pointList.size > 10 }

        // stopped after ten minutes: the session ends, the wait dialog shows, then the summary
        f.presenter.sleepHelpInfo.startTime -= 11 * 60_000L
        rig.click(rig.binding.btnStart)
        rig.waitFor { ShadowDialog.getShownDialogs().any { it is WaitRecordDialog && it.isShowing } }
        assertTrue(session.end > 0)
        assertEquals(f.getString(R.string.text_start), rig.binding.btnStart.text)
        rig.idle(5000)
        rig.waitFor { ShadowDialog.getShownDialogs().any { it is SleepRecordDialog && it.isShowing } }
        val summary = ShadowDialog.getShownDialogs().last { it is SleepRecordDialog }
        assertNotNull(session.report)
        assertEquals(session.report.grade.toString(), summary.findViewById<TextView>(R.id.tvSleepGrade).text)
        // "details" opens the night's day report
        rig.click(summary.findViewById(R.id.llGoRecordDetail))
        val next = shadowOf(rig.activity).nextStartedActivity
        assertEquals(Kang2sDayRecordDetailActivity::class.java.name, next.component?.className)
        assertEquals(session.report.id, next.getIntExtra("recordId", 0))
    }

    @Test
    fun theHeadbandDroppingOutEndsTheSession() {
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val session = rig.server.sleeps().last()
        rig.headband.dropLink()
        rig.waitFor { session.end > 0 }
        assertFalse(Kang2sSleepModeInfo.sleepHelping)
        assertTrue(rig.binding.llConnectLayout.isShown)
    }

    @Test
    fun stoppingWithinTenMinutesAsksFirst() {
        val rig = SleepRig().also { rig = it }
        rig.startSession()
        val session = rig.server.sleeps().last()
        val hint = rig.fragment.getString(R.string.text_sleep_duration_less_than_10_minutes_hint)
        rig.click(rig.binding.btnStart)
        // "continue" keeps the session
        (rig.dialogWith(hint) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rig.idle(1000)
        assertTrue(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(0L, session.end)
        // "end" stops it, without a report for so short a night
        rig.click(rig.binding.btnStart)
        (rig.dialogWith(hint) as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        rig.waitFor { session.end > 0 }
        rig.idle(6000)
        assertFalse(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(rig.fragment.getString(R.string.text_start), rig.binding.btnStart.text)
        assertFalse(ShadowDialog.getShownDialogs().any { (it is WaitRecordDialog || it is SleepRecordDialog) && it.isShowing })
    }

    @Test
    fun theSoundSwitchOpensOnlyWhenTheServerAllowsIt() {
        val rig = SleepRig().also { rig = it }
        rig.click(rig.binding.switchSoundWave)
        assertNotNull(rig.dialogWith("为了解您的基本睡眠状况，使用设备的前三晚暂时无法开启睡眠功能，仅进行睡眠实时检测；正常使用三晚后，即可开始体验定制化助眠功能"))
        assertFalse(rig.binding.switchSoundWave.isSelected)

        // the server opens it; the page asks again when it shows
        rig.server.user("13800000001").helperStatus = 1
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
        val rig = SleepRig(helperStatus = 1).also { rig = it }
        rig.click(rig.binding.switchSoundWave)
        rig.startSession()
        val presenter = rig.fragment.presenter
        rig.waitFor { presenter.musicPlayer.isPlaying() }
        // the system's network callback that the app registered
        val cm = NetworkLiveData.connectivityManager
        val network = cm.activeNetwork!!
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        rig.idle(500)
        val hint = rig.fragment.getString(R.string.text_network_disconnected_hint)
        assertNotNull(rig.dialogWith(hint))
        assertFalse(presenter.musicPlayer.isPlaying())

        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        rig.idle(500)
        assertNull(rig.dialogWith(hint))
        rig.waitFor { presenter.musicPlayer.isPlaying() }
        assertTrue(Kang2sSleepModeInfo.sleepHelping)
        assertEquals(0L, rig.server.sleeps().last().end)
    }
}
