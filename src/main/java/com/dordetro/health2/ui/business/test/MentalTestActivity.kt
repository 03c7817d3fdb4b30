/*
 * Runs the mental health test as a fixed sequence of fragment pages inside one content frame. The
 * step field is the only shared state: nextStep moves it forward, previousStep moves it back, and
 * each call swaps the fragment and updates the step bar's selected labels and lines to match. The
 * intro fragment and the sound-wave fragment call back into these two methods from their buttons
 * and from the end of playback. Steps must advance one at a time, because each branch only marks
 * the marker of the step it enters.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.health.core.ui.business.test.HealthTestBaseActivity
import app.util.AppUtils
import com.dordetro.health2.R

class MentalTestActivity: HealthTestBaseActivity() {

    /**
     * Index of the current page: 0 is the intro set up by initData, 1 to 5 are the hearing,
     * vision, emotion, memory and sound-wave pages, and 6 is the results list.
     */
    var step = 0

    override fun getContentLayoutId(): Int? {
        return R.layout.activity_mental_health_test
    }

    override fun initView() {
        findViewById<FrameLayout>(R.id.fl_toolbar).apply {
            AppUtils.setTranslucentStatusBar(this@MentalTestActivity, this)
        }
    }

    override fun initData() {
        super.initData()
        // testType 1 is passed to the intro and sound-wave fragments, which use it to pick the
        // mental-test texts and to call back into this activity instead of opening a report.
        testType = 1
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, PreHealthTestFragment(testType))
            .commit()
    }

    /**
     * Each branch replaces the content fragment, selects the entered step's label (and, from the
     * second step on, its connecting line), and adds one to step; at step 6 no branch matches, so
     * further calls do nothing.
     */
    override fun nextStep() {
        when(step) {
            0 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, HearingTestFragment())
                    .commit()
                // Leaving the intro hides the spacer and reveals the step bar; previousStep from
                // step 1 reverses exactly these two visibilities.
                findViewById<Space>(R.id.space).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_mental_test_step).visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tv_step_first).isSelected = true
                step = 1
            }
            1 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, VisionTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_second).isSelected = true
                findViewById<TextView?>(R.id.tv_step_second).isSelected = true
                step = 2
            }
            2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, EmotionTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_third).isSelected = true
                findViewById<TextView?>(R.id.tv_step_third).isSelected = true
                step = 3
            }
            3 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, MemoryTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_fourth).isSelected = true
                findViewById<TextView?>(R.id.tv_step_fourth).isSelected = true
                step = 4
            }
            4 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, SoundWaveTestFragment(testType))
                    .commit()
                findViewById<View>(R.id.line_step_fifth).isSelected = true
                findViewById<TextView?>(R.id.tv_step_fifth).isSelected = true
                step = 5
            }
            5 -> {
                // On the last page the content frame loses its bottom margin and background; the
                // layoutParams cast requires fl_content's parent to be a LinearLayout, or it
                // throws ClassCastException.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, HealthItemsFragment(testType))
                    .commit()
                (findViewById<FrameLayout>(R.id.fl_content).layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
                findViewById<FrameLayout>(R.id.fl_content).setBackgroundResource(0)
                findViewById<View>(R.id.line_step_sixth).isSelected = true
                findViewById<TextView?>(R.id.tv_step_sixth).isSelected = true
                step = 6
            }
        }
    }

    /**
     * Mirrors nextStep for steps 1 to 5 by reopening the previous page as a new fragment instance
     * and unselecting the markers of the step being left. For example, the sound-wave back button
     * at step 5 reopens MemoryTestFragment, clears the fifth marker and sets step to 4. At step 0
     * or 6 it does nothing.
     */
    fun previousStep() {
        when(step) {
            1 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, PreHealthTestFragment(testType))
                    .commit()
                findViewById<Space>(R.id.space).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_mental_test_step).visibility = View.GONE
                step = 0
            }
            2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, HearingTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_second).isSelected = false
                findViewById<TextView?>(R.id.tv_step_second).isSelected = false
                step = 1
            }
            3 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, VisionTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_third).isSelected = false
                findViewById<TextView?>(R.id.tv_step_third).isSelected = false
                step = 2
            }
            4 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, EmotionTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_fourth).isSelected = false
                findViewById<TextView?>(R.id.tv_step_fourth).isSelected = false
                step = 3
            }
            5 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, MemoryTestFragment())
                    .commit()
                findViewById<View>(R.id.line_step_fifth).isSelected = false
                findViewById<TextView?>(R.id.tv_step_fifth).isSelected = false
                step = 4
            }
        }
    }
}
