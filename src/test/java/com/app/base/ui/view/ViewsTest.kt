/*
 * Checks shared views in isolation under Robolectric. Every generated view-binding class must
 * inflate its layout. MultiStateView shows one state at a time and reports inflations and changes.
 * BannerView binds each page but passes on only the last page's click. CustomSwitchCompat reverts
 * when its listener refuses and stays silent on a silent set. WheelView reports the item that
 * settles in the middle. The views are built on a ContextThemeWrapper with the app theme so their
 * theme attributes resolve.
 */
package com.app.base.ui.view

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.wheel.adapter.WheelTextAdapter
import com.app.base.BaseApplication
import com.app.base.ui.view.banner.BannerView
import com.dordetro.health2.R
import com.dordetro.jue.ui.sleep.views.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ViewsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        val failed = mutableListOf<String>()
        var count = 0
        for (pkg in listOf("com/dordetro/jue/databinding", "com/app/base/databinding")) {
            // The binding classes are listed as .class files in a classpath directory. File(URI)
            // accepts only file URIs, so this needs the packages to be directories, not jar
            // entries.
            val dir = File(javaClass.classLoader!!.getResource(pkg).toURI())
            for (name in dir.list()!!.filter { it.endsWith("Binding.class") }) {
                val cls = Class.forName(pkg.replace('/', '.') + "." + name.removeSuffix(".class"))
                count++
                try {
                    // A binding with inflate(inflater, parent, attachToParent) is inflated without
                    // attaching. Bindings with only the two-argument form, which view binding
                    // generates for merge-rooted layouts, are attached to a fresh FrameLayout.
                    val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                    if (three != null) three.invoke(null, inflater, FrameLayout(context), false)
                    else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } catch (e: Exception) {
                    // Reflection wraps a thrown error in InvocationTargetException, so the cause
                    // is recorded when present. Failures are collected rather than thrown, so one
                    // run lists every broken layout.
                    failed += cls.simpleName + ": " + (e.cause ?: e)
                }
            }
        }
        // Requiring more than 100 classes stops an empty scan from passing with an empty failure
        // list.
        assertTrue(count > 100)
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun multiStateViewShowsOneStateAndReportsIt() {
        val msv = MultiStateView(context)
        val content = View(context)
        msv.addView(content)
        val inflated = mutableListOf<Int>()
        val changed = mutableListOf<Int>()
        msv.setStateListener(object : MultiStateView.StateListener {
            override fun onStateChanged(viewState: Int) { changed += viewState }
            override fun onStateInflated(viewState: Int, view: View) { inflated += viewState }
        })
        var retries = 0
        msv.setOnClickRetryListener { retries++ }

        // Loading is state 3: the content hides and the loading view, inflated on first use,
        // shows.
        msv.viewState = MultiStateView.VIEW_STATE_LOADING
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, msv.getView(3).visibility)

        msv.setViewState(MultiStateView.VIEW_STATE_ERROR)
        assertEquals(View.GONE, msv.getView(3).visibility)
        // Clicking the error view (state 1) counts one retry.
        msv.getView(1).performClick()
        msv.setViewState(MultiStateView.VIEW_STATE_LOADING)
        msv.setViewState(MultiStateView.VIEW_STATE_CONTENT)

        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, msv.getView(3).visibility)
        // Each state view is inflated once, so the second switch to loading reuses its view.
        // inflated therefore holds only loading and error, while changed records every switch,
        // ending with content (0).
        assertEquals(listOf(3, 1), inflated)
        assertEquals(listOf(3, 1, 3, 0), changed)
        assertEquals(1, retries)
        // the empty state has no retry
        msv.viewState = MultiStateView.VIEW_STATE_EMPTY
        // State 2, the empty view, is not clickable, so it offers no retry.
        assertTrue(!msv.getView(2).isClickable)
    }

    @Test
    fun bannerBindsEveryPageAndOnlyTheLastPageClickGoesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity)
        activity.setContentView(banner)
        val bound = mutableListOf<Any?>()
        var clicks = 0
        // The data is set before the adapter. The looper idle below lets both pages bind.
        banner.setData(listOf(R.drawable.kang2s_guide_1, R.drawable.kang2s_guide_2))
        banner.setBannerAdapter(object : BannerView.BannerAdapter() {
            override fun bindView(view: View?, item: Any?, position: Int) { bound += item }
        })
        banner.setBannerClickListener { clicks++ }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(R.drawable.kang2s_guide_1, R.drawable.kang2s_guide_2), bound)
        // Only a click on the second page, the last one, reaches the listener.
        banner.viewPager.getChildAt(0).performClick()
        assertEquals(0, clicks)
        banner.viewPager.getChildAt(1).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun switchRefusedByItsListenerGoesBackAndSilentSetDoesNotAsk() {
        val switch = CustomSwitchCompat(context)
        val asked = mutableListOf<Boolean>()
        // The listener records each value it is asked about and returns false, refusing every
        // change.
        switch.setCheckedChangeCallback(CustomSwitchCompat.OnSwitchChangeListener { asked += it; false })
        // setCheckedNotCallback sets the state without asking the listener, so asked stays empty.
        switch.setCheckedNotCallback(true)
        assertEquals(emptyList<Boolean>(), asked)
        switch.toggle()
        assertEquals(listOf(false), asked)
        // toggle asks about false, and the refusal leaves the switch checked.
        assertTrue(switch.isChecked)
    }

    @Test
    fun wheelReportsTheItemThatSettlesInTheMiddle() {
        val wheel = WheelView(context)
        val picked = mutableListOf<Pair<Int, Any?>>()
        wheel.setWheelAdapter(WheelTextAdapter<String>(context))
        wheel.setOnWheelItemSelectedListener(WheelView.OnWheelChangedListener { id, data -> picked += id to data })
        val parent = FrameLayout(context)
        // A fixed 300 by 300 size, then measure and layout, give the wheel rows to show. The
        // looper idle lets the selection settle and be reported.
        parent.addView(wheel, FrameLayout.LayoutParams(300, 300))
        wheel.setWheelData(listOf("助眠", "监测", "白噪音"))
        wheel.setSelection(2)
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 300, 300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, wheel.currentPosition)
        assertEquals(2 to "白噪音", picked.last())
        // the middle row is the selected one; rows above it are padding or other items
        val middle = wheel.getChildAt(wheel.visibleItems / 2) as TextView
        assertEquals("白噪音", middle.text.toString())
    }
}
