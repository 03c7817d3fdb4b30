/*
 * Checks the day, week and month report lists and their detail screens against nights recorded
 * through Nights, which also supplies the server and the waiting loop. Each test records nights
 * first, hosts a list fragment in a bare HookActivity and waits for the list to fill. It then lays
 * rows out, clicks them and builds the detail activity from the intent the host recorded. Server
 * replies fetched through Nights.post give the expected grades, and whole screens drawn onto a
 * bitmap run their chart code.
 */
package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import app.chat.sendbar.ShareDialog
import app.ui.res.AppContext
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.HookActivity
import app.util.AppUtils
import com.dordetro.jue.ui.sleep.views.SlideBeiZeErLineChartView
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RecordListsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and sign-in;
     * tearDown closes it.
     */
    private val nights = Nights()

    @After
    fun tearDown() = nights.close()

    private fun <F : Fragment> host(fragment: F): Pair<HookActivity, F> {
        // commitNow attaches the fragment before returning, so its binding and adapter can be read
        // at once.
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun RecyclerView.firstRow(): View {
        // Lays the list out at a fixed size, so its first visible row exists as child 0.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return getChildAt(0)
    }

    /** Lays the screen out on a phone-sized canvas and draws it, charts included. */
    private fun View.drawn() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        // Drawing into a real bitmap runs every view's onDraw; the test fails if any of them
        // throws.
        draw(Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)))
    }

    /** The share button's report as the share stand-in shows what WeChat was handed. */
    private fun sharedToWeChat(share: View): String {
        // Grants permissions and installs the share target's package so the share path reaches the
        // target; the latest AlertDialog's message is what the target was given.
        shadowOf(AppContext.application).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.QUERY_ALL_PACKAGES")
        shadowOf(AppContext.application.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        share.performClick()
        nights.await { (ShadowDialog.getLatestDialog() as? ShareDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibWeChat).performClick()
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).message.toString()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dayListShowsTheStandInsNightsAndOpensItsDetail() {
        nights.night(20) // a fast wave: awake
        val id = nights.night(2) // a slow one: deep sleep
        assertEquals(0, nights.night(2, minutes = 9)) // under ten minutes: no report
        // The server's own list gives the expected grades; together with the row checks below, it
        // shows the list is newest first, the slow night ahead of the fast one.
        val (held, fast) = nights.post("report/day/list", "page" to 1, "size" to 10)["respList"].toList()
        val (activity, day) = host(Kang2sDayRecordFragment())
        // Only the two nights with reports appear.
        nights.await { day.adapter.items.size == 2 }

        val row = day.binding.rvDayRecord.firstRow()
        assertEquals(held["grade"].asText(), row.text(R.id.tvDaySleepGrade))
        assertTrue(held["grade"].asInt() > fast["grade"].asInt())
        row.performClick()
        nights.await { shadowOf(activity).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        // The row opens the detail of the slow night, whose id night returned.
        assertEquals(id, intent.getIntExtra("recordId", 0))

        // The detail is built from the very intent the host recorded.
        val detail = Robolectric.buildActivity(Kang2sDayRecordDetailActivity::class.java, intent).setup().get()
        nights.await { detail.binding.tvSleepGrade.text.isNotEmpty() }
        assertEquals(held["grade"].asText(), detail.binding.tvSleepGrade.text.toString())
        assertEquals(View.VISIBLE, detail.binding.flSleepStatusView.visibility)
        detail.binding.root.drawn()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi") // drawn()'s 1080 px wide: a 360dp phone
    fun weekAndMonthListsOpenTheirReportsAndReloadAfterANight() {
        nights.night(2)
        val (weekHost, week) = host(Kang2sWeekRecordFragment())
        val (monthHost, month) = host(Kang2sMonthRecordFragment())
        // Both fragments are marked visible to the user before the wait for their lists.
        week.userVisibleHint = true
        month.userVisibleHint = true
        val weeks = week.binding.rvMyWeekRecord
        val months = month.binding.rvMyMonthRecord
        nights.await { weeks.adapter!!.itemCount > 1 && months.adapter!!.itemCount > 1 }

        // the sleep page's broadcast after a night reloads both lists
        nights.night(20)
        // Read after the second night, the first week and month entries give the averages the
        // reloaded rows must show.
        val heldWeek = nights.post("report/week/list", "page" to 1)["respList"][0]
        val heldMonth = nights.post("report/month/list", "page" to 1)["respList"][0]
        AppUtils.sendBroadcast(weekHost, Intent("com.dordetro.jue.action.ACTION_UPDATE_HOME"))
        nights.await { weeks.firstRow().text(R.id.tvWeekRecodeSleepEffect) == heldWeek["avgGrade"].asText() }
        nights.await { months.firstRow().text(R.id.tvMonthRecodeSleepEffect) == heldMonth["avgGrade"].asText() }

        // month chart labels are day/month, months counted from 1
        val today = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the + 1: on 5 March the label is 5/3.
        val label = "${today.get(Calendar.DAY_OF_MONTH)}/${today.get(Calendar.MONTH) + 1}"
        assertTrue(months.firstRow().findViewById<SlideBeiZeErLineChartView>(R.id.slideMonthChartView).xLabels!!.contains(label))

        weeks.firstRow().performClick()
        nights.await { shadowOf(weekHost).peekNextStartedActivity() != null }
        val weekDetail = Robolectric.buildActivity(Kang2sWeekRecordDetailActivity::class.java, shadowOf(weekHost).nextStartedActivity).setup().get()
        assertEquals(heldWeek["avgGrade"].asText(), weekDetail.binding.tvWeekRecordSleepGrade.text.toString())
        // The week chart holds 7 start times.
        assertEquals(7, weekDetail.binding.slideWeekChartView.startTimeList.size)
        weekDetail.binding.root.drawn()
        assertTrue(sharedToWeChat(weekDetail.binding.ivShare).startsWith("标题：我的睡眠周报"))

        months.firstRow().performClick()
        nights.await { shadowOf(monthHost).peekNextStartedActivity() != null }
        val monthDetail = Robolectric.buildActivity(Kang2sMonthRecordDetailActivity::class.java, shadowOf(monthHost).nextStartedActivity).setup().get()
        assertEquals(heldMonth["avgGrade"].asText(), monthDetail.binding.tvMonthRecordSleepGrade.text.toString())
        assertTrue(monthDetail.binding.slideMonthChartView.xLabels!!.contains(label))
        monthDetail.binding.root.drawn()
        // For example, an itemWidth of 30 and a bottomY of 400 leave 400 − 300 = 100, which is at
        // least 10.
        with(monthDetail.binding.slideMonthChartView) { assertTrue(bottomY - itemWidth * 100 / 10 >= 10) } // a 100 stays in
        assertTrue(sharedToWeChat(monthDetail.binding.ivShare).startsWith("标题：我的睡眠月报"))
        weeks.drawn()
        months.drawn()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun monthChartDraggedPastItsFirstDayStillDraws() {
        nights.night(2)
        val (_, month) = host(Kang2sMonthRecordFragment())
        month.userVisibleHint = true
        val months = month.binding.rvMyMonthRecord
        nights.await { months.adapter!!.itemCount > 1 }
        months.drawn()
        // the user drags the chart far to the right, past its first day, and lets go
        val chart = months.getChildAt(0).findViewById<SlideBeiZeErLineChartView>(R.id.slideMonthChartView)
        // Down at x 100, a move to 900 and up at 900: an 800 px drag to the right, sent straight
        // to the chart.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))
        }
        // Drawing again after the drag must not throw.
        months.drawn()
    }

    @Test
    fun dayListLoadsTheNextPageAtItsEnd() {
        // 11 reports against a page of 10: the first page holds 10 and the second holds 1.
        repeat(11) { nights.night(2) }
        val (_, day) = host(Kang2sDayRecordFragment())
        nights.await { day.adapter.items.size == 10 }
        val list = day.binding.rvDayRecord
        list.firstRow()
        list.scrollBy(0, 100_000) // the user flings to the end of the list
        nights.await { day.adapter.items.size == 11 }
        // page counts the pages loaded, 2 after the second.
        assertEquals(2, day.page)
    }

    @Test
    fun dayListAsksAgainForAPageThatFailedToLoad() {
        repeat(11) { nights.night(2) }
        val (_, day) = host(Kang2sDayRecordFragment())
        nights.await { day.adapter.items.size == 10 }
        val list = day.binding.rvDayRecord
        list.firstRow()
        val cm = AppContext.application.getSystemService(ConnectivityManager::class.java)
        val online = cm.getNetworkCapabilities(cm.activeNetwork)
        // Empty capabilities make the active network report no connectivity, so the next request
        // fails.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()) // offline
        list.scrollBy(0, 100_000) // the load-more fails
        nights.await { !day.adapter.loading }
        // After the failure, loading clears and no row has been added.
        assertEquals(10, day.adapter.items.size)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // Already at the end, a further scroll down would move nothing; scrolling up 50 first lets
        // the next fling reach the end again.
        list.scrollBy(0, -50)
        list.scrollBy(0, 100_000) // the user flings to the end again
        nights.await { day.adapter.items.size == 11 }
        assertEquals(null, day.adapter.headerView)
        // that short page was the last: a further fling asks for no more
        list.scrollBy(0, -50)
        list.scrollBy(0, 100_000)
        // After the short last page, reaching the end starts no further load.
        assertFalse(day.adapter.loading)
    }
}
