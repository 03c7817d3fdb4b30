/*
 * Checks the sleep-help settings screen with the device brand set to Xiaomi. The screen lists two
 * guide images and mentions sleep mode. The battery-whitelist row opens the vendor's power app and
 * records the settings as done, in both the preferences and the user settings. The
 * background-running row asks the system to ignore battery optimisation for this app.
 */
package com.dordetro.jue.ui.sleep.start

import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.session.UserSettingsHolder
import app.util.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SleepHelpSettingsTest {
    /**
     * The real brand is read when the test object is built, so tearDown can restore the static
     * field. Otherwise the fake brand would leak into later tests in the same JVM.
     */
    private val brand = Build.BRAND

    @After
    fun tearDown() = ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)

    @Test
    fun keepAliveRowsOpenTheVendorPagesAndMarkTheSettingsDone() {
        // Set before the activity is built, because the asserted screen content and started
        // packages differ by brand.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "Xiaomi")
        val activity = Robolectric.buildActivity(Kang2sSleepHelpSettingsActivity::class.java).setup().get()
        val started = shadowOf(activity)
        assertEquals(2, activity.binding.llGuideSettings.childCount) // the vendor's guide images
        assertTrue(activity.binding.tvRestScreen.text.contains("睡眠模式"))

        activity.binding.tvSettingBatteryWhitelist.performClick()
        // Runs work the click posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so the call for the second row gets
        // only that row's intent.
        assertEquals("com.miui.powerkeeper", started.nextStartedActivity.component!!.packageName)
        assertTrue(AppUtils.getBoolean("sleep_help_settings", false))
        assertTrue(UserSettingsHolder.getSettings().sleepHelpSettings)

        activity.binding.tvSettingBgRunning.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = started.nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.action)
        // The data URI names this app's own package as the one to exempt.
        assertEquals("package:" + activity.packageName, ask.dataString)
        assertEquals(View.VISIBLE, activity.binding.tvStepReference.visibility)
    }
}
