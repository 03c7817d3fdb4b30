/*
 * Runs the mental test, the memory step, the EEG sound-wave test and the health report screen
 * under Robolectric, against a StandInServer signed in with one phone number. setUp must run
 * before any screen is built. It points jue.server_url at the server, stores the session token,
 * makes every RxHttp request carry that token as userToken, and swaps the Rx computation scheduler
 * for the TestScheduler rxTime. Because of that swap, Rx timers move only through idle, which
 * advances rxTime in step with the main looper. waitFor adds real-time polling for the server's
 * replies, and tearDown undoes each global setting.
 */
package com.dordetro.health2.ui.business.test

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.app.AlertDialog
import app.chat.sendbar.ShareDialog
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ble.BleTransport
import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.eeg.EegRig
import app.eeg.socket.WebSocketClient
import app.eeg.socket.WebSocketEegParser
import app.session.UserSession
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.util.AppUtils
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.app.base.ui.view.TabMenuLayout
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.health2.been.BrainHealthReport
import com.dordetro.health2.been.MentalHealthInfo
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.headband.BoundService
import standin.headband.Headband
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HealthTestsTest {
    private lateinit var server: StandInServer
    /**
     * Virtual clock for every Rx computation-scheduler timer once setUp installs it. Its time
     * advances only when idle calls advanceTimeBy.
     */
    private val rxTime = TestScheduler()
    /**
     * Formats a date as year-month-day in the default locale. The same text is sent as the day
     * parameter and compared with the report's date label.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @Before
    fun setUp() {
        // Gives AppUtils its preferences store before any screen reads a setting.
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        server = StandInServer().start(0)
        // Set before any screen starts, so requests made by the app go to this server.
        System.setProperty("jue.server_url", server.url())
        // Signs the phone number in on the server and stores only the access token; the refresh
        // token is null.
        UserSession.saveTokens(server.signIn("13900139001"), null)
        // Runs on every RxHttp request. A missing access token becomes an empty userToken
        // parameter rather than null.
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        // From here on, delays, intervals and timeouts on the computation scheduler fire only when
        // idle advances rxTime.
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        // the test sounds play for a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        // Every reset here acts on process-wide state: plugins, the WebSocketClient singleton and
        // a system property. Left in place, they would carry over into the next test.
        RxHttpPlugins.setRequestFunc(null)
        RxJavaPlugins.reset()
        WebSocketClient.close()
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    /** Main-looper time and Rx timers move together. */
    private fun idle(ms: Long = 0) {
        // Advances in slices of at most 100 ms, each slice moving the looper and rxTime by the
        // same amount. This lets work that an Rx timer posts to the main thread run close to its
        // due time. For example, idle(250) moves both clocks by 100, 100, then 50.
        var left = ms
        // A do-while, so idle(0) still runs one zero-length step and flushes what is already due.
        do {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            rxTime.advanceTimeBy(step, TimeUnit.MILLISECONDS)
            left -= step
        } while (left > 0)
        // Runs whatever the last slice posted without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: () -> Boolean) {
        // The deadline is wall-clock time, because server replies arrive on other threads in real
        // time. Each 20 ms sleep is followed by idle() so that replies posted to the main thread
        // get handled.
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        // Checks the condition once more, so it passes if the condition became true just at the
        // deadline, and fails with a plain assertion otherwise.
        assertTrue(what())
    }

    private fun click(v: View) {
        // Zeroing the shared lastClickTime before each click replaces the 510 ms sleeps that
        // SleepReportTest uses between debounced clicks.
        lastClickTime = 0
        v.performClick()
        idle()
    }

    /**
     * Collects text depth-first in child order. Buttons and edit fields count, since they are
     * TextViews.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun reportTexts(report: Activity): List<String> {
        val list = report.findViewById<RecyclerView>(R.id.rv_health_report)
        // An unspecified height lets the list measure to the full height of its rows. Laying it
        // out at that height attaches every row, so texts also sees rows below a screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return texts(list)
    }

    /** The intro page: the start time goes to the server, then the button starts the test. */
    private fun start(test: Activity) {
        click(test.findViewById(R.id.btn_start))
        // The button's text changes only after the server has answered, so the second click has to
        // wait for it.
        waitFor { test.findViewById<TextView>(R.id.btn_start).text == "立即开始" }
        click(test.findViewById(R.id.btn_start))
    }

    @Test
    fun mentalTestAnswersMakeTheReport() {
        val test = Robolectric.buildActivity(MentalTestActivity::class.java).setup().get()
        // Looked up again on each call, because each step replaces the fragment in fl_content.
        fun page() = test.supportFragmentManager.findFragmentById(R.id.fl_content)!!.requireView()
        fun answer(option: Int) {
            click(page().findViewById<TabMenuLayout>(R.id.tml_test_option).getChildAt(option))
            click(page().findViewById(R.id.btn_next_step))
        }
        start(test)
        // setUp makes each sound last 1000 ms, so 1500 ms covers the sound plus the time until the
        // question shows.
        click(page().findViewById(R.id.iv_play)); idle(1500) // hearing: the sound, then the question
        answer(0)
        click(page().findViewById(R.id.ll_play)); idle(15_000) // vision: 15 s of photos
        answer(1)
        click(page().findViewById(R.id.ll_play)); idle(10_000) // emotion: 10 s of photos
        click(page().findViewById(R.id.btn_next_step))
        click(page().findViewById(R.id.ll_play)); idle(8_000) // memory: the numbers one a second
        answer(2)
        click(page().findViewById(R.id.iv_play)); idle(1500) // sound wave, then the questionnaire
        val questions = page().findViewById<RecyclerView>(R.id.rv_items)
        // childCount counts only attached rows. 15 means all the questions are laid out.
        assertEquals(15, questions.childCount)
        // Picks option index 1 in every one of the 15 questions. The comment below reads this as
        // 15 out of 45 points.
        for (i in 0 until 15) click(questions.getChildAt(i).findViewById<RadioGroup>(R.id.rg_options).getChildAt(1))
        click(page().findViewById(R.id.btn_commit))
        // Committing the questionnaire closes the test screen. The report is then built from the
        // intent it started.
        assertTrue(test.isFinishing)

        val report = Robolectric.buildActivity(HealthReportActivity::class.java, shadowOf(test).nextStartedActivity).setup().get()
        waitFor { report.findViewById<View>(R.id.iv_share).isEnabled }
        // the stand-in kept the answers (hearing 1, vision 2, memory 3, questionnaire 15/45) and made the report from them
        val kept = RxHttp.get(server.url() + "/brainTest/getUserDayMusicTest").addParam("day", day.format(Calendar.getInstance().time))
            .addParam("type", 1).execute(BrainHealthReport::class.java).data!!
        // Options 0, 1 and 2 were chosen for hearing, vision and memory, and the server keeps them
        // as 1, 2 and 3.
        assertEquals(listOf(1, 2, 3), listOf(kept.tjjc, kept.sjjc, kept.jyljc))
        // 15 of 45 is one third, which the server keeps as 33.
        assertEquals(33f, kept.depressState)
        val shown = reportTexts(report)
        // The list is printed as the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("2项需要关注", "灵敏", "很好", "过于灵敏", "涣散", "无抑郁")))

        // share: a picture of the report list goes to WeChat (the share stand-in shows what it was handed)
        shadowOf(AppContext.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.QUERY_ALL_PACKAGES")
        shadowOf(AppContext.application.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // Sharing is enabled only once the report has loaded, which is why the wait above polls
        // isEnabled.
        click(report.findViewById(R.id.iv_share))
        waitFor { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ibWeChat))
        val sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        assertTrue(sent, sent.contains("文字：祝君好梦") && sent.contains("图片 "))
    }

    @Test
    fun memoryNumbersCanBePlayedAgainAfterTheAppWasAway() {
        val screen = Robolectric.buildActivity(MentalTestActivity::class.java).setup()
        val test = screen.get()
        // Goes straight to the memory step, bypassing the test's earlier steps.
        test.supportFragmentManager.beginTransaction().replace(R.id.fl_content, MemoryTestFragment()).commitNow()
        fun page() = test.supportFragmentManager.findFragmentById(R.id.fl_content)!!.requireView()
        // Stops 3 s into the numbers, before they are all shown.
        click(page().findViewById(R.id.ll_play)); idle(3_000)
        // Sends the screen through the background and back while the numbers are still running.
        screen.pause().stop().restart().start().resume()
        // The play control shows again after the return, so the sequence can be started over.
        assertEquals(View.VISIBLE, page().findViewById<View>(R.id.ll_play).visibility)
        click(page().findViewById(R.id.ll_play)); idle(8_000)
        // A full 8 s run now ends at the options, just as in the complete test.
        assertEquals(View.VISIBLE, page().findViewById<View>(R.id.tml_test_option).visibility)
    }

    @Test
    fun brainAbilityTestGoesThroughTheSoundWaveToTheReport() {
        // the headband stand-in is connected and streams; the EEG layer is set up as MyApplication sets it
        EegRig(Headband.Model.KS2, EegDeviceType.KS2.apply { parser = WebSocketEegParser() }, autoConnect = true).idle(5000)
        // Installed again after the rig has run, so the activity built below uses rxTime for its
        // computation timers.
        RxJavaPlugins.setComputationSchedulerHandler { rxTime }
        // Sounds in this test last 60 s, matching the 60 s EEG window.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val test = Robolectric.buildActivity(BrainAbilityTestActivity::class.java).setup().get()
        // The activity binds to its EEG service asynchronously. start cannot run until eegService
        // is set.
        waitFor { test.eegService != null }
        start(test)
        val page = test.supportFragmentManager.findFragmentById(R.id.fl_container)!!
        assertTrue(page is SoundWaveTestFragment)
        // the 60 s of sound: the EEG goes to the server from its start to its end
        click(page.requireView().findViewById(R.id.iv_play))
        waitFor { server.brainHealthOpen() }
        // 60 s of sound plus 1 s of margin, moved on both clocks.
        idle(61_000)
        // The server stops receiving EEG data once the sound ends.
        waitFor { !server.brainHealthOpen() }
        assertTrue(test.isFinishing)
        val intent = shadowOf(test).nextStartedActivity
        // Type 2 marks the brain-ability report. The mental test's report is fetched with type 1.
        assertEquals(2, intent.getIntExtra("health_test_type", 0))
        val report = Robolectric.buildActivity(HealthReportActivity::class.java, intent).setup().get()
        waitFor { report.findViewById<View>(R.id.iv_share).isEnabled }
        // the report shows what the stand-in computed from that EEG
        val kept = RxHttp.get(server.url() + "/brainTest/getUserDayMusicTest").addParam("day", day.format(Calendar.getInstance().time))
            .addParam("type", 2).execute(BrainHealthReport::class.java).data!!
        val shown = reportTexts(report)
        // The report shows each value truncated to an integer, followed by the fixed range label.
        assertTrue(shown.toString(), shown.containsAll(listOf("${kept.energyConsumption!!.toInt()}（20-80）", "${kept.brainInertia!!.toInt()}（20-80）")))
    }

    @Test
    fun pickingAnotherDayLoadsThatDaysReport() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Stores a result for yesterday at 20:00, so the date picker has an older report to load.
        RxHttp.postForm(server.url() + "/brainTest/brainHeathTest").addParams(MentalHealthInfo(3, 3, 1, 90).toMap())
            .addParam("endTimeStr", day.format(yesterday.time) + " 20:00:00").execute(BrainHealthReport::class.java)
        // Opens today's report from the extra alone; its values match the mental test's, which
        // gives the "2 items" label.
        val report = Robolectric.buildActivity(HealthReportActivity::class.java,
            Intent(AppContext.application, HealthReportActivity::class.java).putExtra("health_test_type", 1)
                .putExtra("mental_health_info", MentalHealthInfo(1, 2, 3, 33, System.currentTimeMillis()))).setup().get()
        waitFor { report.findViewById<View>(R.id.iv_share).isEnabled }
        assertTrue(reportTexts(report).contains("2项需要关注"))

        fun pick(c: Calendar) {
            click(report.findViewById(R.id.tv_report_date))
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects,
                // so the month needs no shift.
                updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                click(getButton(DialogInterface.BUTTON_POSITIVE))
            }
        }
        pick(yesterday)
        // Yesterday's stored result gives 6 items to watch instead of 2.
        waitFor { reportTexts(report).contains("6项需要关注") }
        assertTrue(reportTexts(report).containsAll(listOf("迟钝", "重度", "较大可能")))
        val date = { report.findViewById<TextView>(R.id.tv_report_date).text.toString() }
        assertEquals(day.format(yesterday.time), date())
        // a day without a test: the stand-in says so and the report stays, with its date
        pick(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) })
        // Two days ago has no stored result. The server's reply is shown as a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "当天没有测试报告" }
        // A failed load keeps both the previous date and the previous content.
        assertEquals(day.format(yesterday.time), date())
        assertTrue(reportTexts(report).contains("6项需要关注"))
    }

    @Test
    fun withoutTheHeadbandConnectedTheTestAsksToConnectFirst() {
        // Resets the global EEG manager to a single KS2 device that is not connected. Without
        // this, state left by another test could make the headband look present.
        BrainWaveManager.bindings.clear()
        BrainWaveManager.devices.clear()
        BrainWaveManager.devices.add(EegDeviceType.KS2)
        BrainWaveManager.deviceState = BleTransport(arrayOf("BrainUp"), false)
        BoundService.serve(EegService::class.java)
        shadowOf(AppContext.application).grantPermissions(Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH)
        val test = Robolectric.buildActivity(BrainAbilityTestActivity::class.java).setup().get()
        waitFor { test.eegService != null }
        click(test.findViewById(R.id.btn_start))
        // Reads the text from the dialog's whole view tree, since its message view has no id here.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("未连接脑电头环，请先连接设备"))
        idle(1000)
        // After 1 s the start button still shows its first text, so the test never began.
        assertEquals("开始测试", test.findViewById<TextView>(R.id.btn_start).text.toString())
    }
}
