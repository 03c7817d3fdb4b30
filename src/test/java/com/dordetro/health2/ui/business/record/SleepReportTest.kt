/*
 * Drives the sleep report screen under Robolectric. A report record is fetched over HTTP from the
 * server that Nights holds and is passed to SleepReportActivity as the "sleep_record" extra. The
 * test then clicks the status tab, the help icon and the share button in turn. Waits use
 * nights.await, plus real 510 ms sleeps before each debounced click. JUnit builds one instance per
 * test, so each test gets its own Nights, closed after it.
 */
package com.dordetro.health2.ui.business.record

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat.sendbar.ShareDialog
import app.ui.res.AppContext
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.health2.been.SleepReportResp
import com.dordetro.health2.ui.PageDescActivity
import com.dordetro.jue.ui.sleep.record.Nights
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SleepReportTest {
    private val nights = Nights()

    @After
    fun tearDown() = nights.close()

    @Test
    fun reportShowsItsTabsHelpAndShares() {
        nights.night(2)
        // Asks synchronously for page 1, with 10 per page, and takes the first record. The !!
        // calls fail the test if the reply has no data or no list, and [0] throws if the list is
        // empty.
        val record = RxHttp.postJson(nights.server.url() + "/sleep-web/sleepAid/getReportPages").addParam("page", 1)
            .addParam("pageSize", 10).execute(SleepReportResp::class.java).data!!.list!![0]
        val intent = Intent(AppContext.application, SleepReportActivity::class.java).putExtra("sleep_record", record)
        val screen = Robolectric.buildActivity(SleepReportActivity::class.java, intent).setup().get()
        // findViewById returns null until the report content is in place, so this waits for the
        // view rather than for a fixed time.
        nights.await { screen.findViewById<TextView>(R.id.tv_sleep_efficiency_value) != null }
        assertTrue(screen.findViewById<TextView>(R.id.tv_sleep_efficiency_value).text.startsWith("睡眠效率"))

        Thread.sleep(510) // the tabs' clicks are debounced
        screen.findViewById<View>(R.id.tv_sleep_status).performClick()
        // The stage text is filled in asynchronously, so the wait polls for the expected word
        // instead of reading it at once.
        nights.await { screen.findViewById<TextView>(R.id.tv_sleep_stages)?.text?.contains("深睡") == true }
        Thread.sleep(510)
        screen.findViewById<View>(R.id.iv_question_mark).performClick()
        // Runs the main looper's queued work so the help screen's start is recorded before
        // nextStartedActivity pops it.
        shadowOf(Looper.getMainLooper()).idle()
        val help = shadowOf(screen).nextStartedActivity
        assertEquals(PageDescActivity::class.java.name, help.component!!.className)
        // The default 0 would only come back if the extra were missing, so 3 proves the icon
        // passed its own type.
        assertEquals(3, help.getIntExtra("page_desc_type", 0))

        shadowOf(AppContext.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.QUERY_ALL_PACKAGES",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE")
        shadowOf(AppContext.application.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        Thread.sleep(510)
        screen.findViewById<View>(R.id.iv_share).performClick()
        nights.await { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibWeChat).performClick()
        // The message of the latest AlertDialog holds the text handed to the share. It must
        // contain the share page under this server's URL.
        val sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        assertTrue(sent, sent.contains(nights.server.url() + "/page/share.html"))
    }
}
