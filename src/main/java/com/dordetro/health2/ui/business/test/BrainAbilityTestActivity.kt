/*
 * Hosts the brain ability test: it sets test type 2, shows a pre-test fragment in fl_container,
 * and swaps in the sound wave test fragment when showSoundWaveFragment is called.
 */
package com.dordetro.health2.ui.business.test

import app.util.AppUtils
import com.dordetro.health2.R
import app.health.core.ui.business.test.HealthTestBaseActivity
import kotlinx.android.synthetic.main.activity_brain_ability_test.*

class BrainAbilityTestActivity : HealthTestBaseActivity() {

    override fun setupToolbar() {
        AppUtils.setTranslucentStatusBar(this, fl_toolbar)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_brain_ability_test
    }

    override fun initData() {
        super.initData()
        // Must be set before the fragments below are built, since each one receives testType
        // through its constructor.
        testType = 2

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fl_container, PreHealthTestFragment(testType))
        ft.commit()
    }

    override fun showSoundWaveFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fl_container, SoundWaveTestFragment(testType))
        ft.commit()
    }
}
