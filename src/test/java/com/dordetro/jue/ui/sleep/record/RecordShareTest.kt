/*
 * Robolectric test of sharing a day sleep record to WeChat: it opens the record's detail screen,
 * taps share and then the WeChat button, and checks that the text handed over links to the
 * server's report page, whose HTML repeats the score the screen shows. The Nights helper supplies
 * the record id, the server and a wait on a condition, and is closed after each test.
 */
package com.dordetro.jue.ui.sleep.record

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.view.View
import app.chat.sendbar.ShareDialog
import app.ui.res.AppContext
import com.app.base.BaseApplication
import com.dordetro.health2.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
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
class RecordShareTest {
    private val nights = Nights()

    @After
    fun tearDown() = nights.close()

    @Test
    fun dayReportShareHandsTheReportLinkToWeChat() {
        val id = nights.night(2)
        val app = shadowOf(AppContext.application)
        app.grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.QUERY_ALL_PACKAGES")
        // Registers a package named com.tencent.mm, so a package-manager lookup for WeChat finds
        // it installed.
        shadowOf(AppContext.application.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val intent = Intent(AppContext.application, Kang2sDayRecordDetailActivity::class.java).putExtra("recordId", id)
        val detail = Robolectric.buildActivity(Kang2sDayRecordDetailActivity::class.java, intent).setup().get()
        // A non-empty score means the record has loaded and been bound. The last assertion
        // compares the page against this same text.
        nights.await { detail.binding.tvSleepGrade.text.isNotEmpty() }

        detail.binding.ivShare.performClick()
        // The dialog shows later, not during the click. The safe cast means any other latest
        // dialog keeps the wait going instead of failing the cast.
        nights.await { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibWeChat).performClick()

        // the share stand-in shows what WeChat was handed: the report's page, which the server serves
        val sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        // \S+ takes the link up to the first whitespace after the label. The !! fails the test
        // when the text has no link.
        val link = Regex("链接：(\\S+)").find(sent)!!.groupValues[1]
        // The whole sent text is the assertion message, so a failure shows what was shared.
        assertTrue(sent, link.startsWith(nights.server.url() + "/page/report-"))
        // Fetches the link over real HTTP; use closes the response.
        val page = OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("综合评分 " + detail.binding.tvSleepGrade.text))
    }
}
