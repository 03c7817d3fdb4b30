package com.dordetro.jue.ui.sleep.record

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.HookActivity
import com.app.base.BaseApplication
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RecordListsTest {
    private val nights = Nights()

    @After
    fun tearDown() = nights.close()

    private fun <F : Fragment> host(fragment: F): Pair<HookActivity, F> {
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun RecyclerView.firstRow(): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dayListShowsTheStandInsNightsAndOpensItsDetail() {
        val id = nights.night(2)
        val held = nights.post("report/day/list", "page" to 1, "size" to 10)["respList"][0]
        val (activity, day) = host(Kang2sDayRecordFragment())
        nights.await { day.adapter.items.size == 1 }

        val row = day.binding.rvDayRecord.firstRow()
        assertEquals(held["grade"].asText(), row.text(R.id.tvDaySleepGrade))
        row.performClick()
        nights.await { shadowOf(activity).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(id, intent.getIntExtra("recordId", 0))

        val detail = Robolectric.buildActivity(Kang2sDayRecordDetailActivity::class.java, intent).setup().get()
        nights.await { detail.binding.tvSleepGrade.text.isNotEmpty() }
        assertEquals(held["grade"].asText(), detail.binding.tvSleepGrade.text.toString())
        assertEquals(View.VISIBLE, detail.binding.flSleepStatusView.visibility)
    }
}
