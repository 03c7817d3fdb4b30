/*
 * Covers MainActivity under Robolectric while signed in to a StandInServer: switching tabs, the
 * one-time profile wizard, the dream-post and app-download broadcasts, the logout extra, and a
 * rejected token. The instance initializer signs in and sets an empty UserInfo before any test
 * runs, so the home request fills in the session's user details. Every MainActivity built here is
 * recorded in opened and destroyed in tearDown. Started screens are read by draining the
 * application's shared queue, and a drained intent cannot be read again.
 */
package com.dordetro.jue

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.session.UserSession
import app.session.UserSettingsHolder
import app.util.AppUtils
import com.dordetro.health2.R
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The main screen: tabs, the home info, its receivers and the log-out extra. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val server = StandInServer().start()
    private val phone = "13800000061"

    init {
        System.setProperty("jue.server_url", server.url())
        val token = server.signIn(phone)
        // The token and its refresh partner both come from the server, so requests and refreshes
        // are accepted.
        UserSession.setToken(TokenInfo(token, server.refreshTokenOf(token)))
        // Empty, so the phone and id checked later can only come from the home request.
        UserSession.userInfo = UserInfo()
    }

    /**
     * Declared after init but still initialized before any test runs; it collects the controllers
     * to destroy.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    private fun openMain(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        opened.forEach { it.destroy() } // its receivers go with it (the broadcast manager outlives the test)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The screens started since the last call (the Sleep tab may also ask for permissions or show its guide). */
    private fun startedScreens(): Map<String, Intent> =
        generateSequence { started() }.filter { it.component != null }.associateBy { it.component!!.className }

    @Test
    fun tabsSwitchTheFirstDreamVisitOpensTheProfileWizardAndReTappingDreamTogglesPlanetAndList() {
        UserSettingsHolder.getSettings().showRecommendPlanet = true
        val main = openMain()
        // the home info goes into the session
        waitFor { UserSession.userInfo.phone == "138****0061" }
        // The session's user id is the server's id for this phone.
        assertEquals(server.user(phone)!!.id, UserSession.userInfo.userInfoId)
        assertTrue(main.sleepUpFragment.isVisible)

        main.binding.tvTabMy.performClick()
        idle()
        assertTrue(main.myFragment.isVisible && !main.sleepUpFragment.isVisible)
        // Only the selected tab changes colour, so the two colours differ.
        assertNotEquals(main.binding.tvTabSleepUp.currentTextColor, main.binding.tvTabMy.currentTextColor) // the selected tab shows

        main.binding.tvTabDream.performClick()
        idle()
        val home = main.dreamHomeFragment
        assertTrue(home.isVisible && home.planetFragment!!.isVisible && !main.myFragment.isVisible)
        // !! fails the test if the first Dream visit did not start the wizard.
        val wizard = startedScreens()[SetPersonalInfoActivity::class.java.name]!!
        assertTrue(wizard.getBooleanExtra("is_recommend_user", false))
        // The flag is cleared on that first visit, which is why the wizard cannot open again.
        assertFalse(AppUtils.getBoolean("show_recommend_planet", true))

        main.binding.tvTabDream.performClick()
        idle()
        assertTrue(home.listFragment!!.isVisible && !home.planetFragment!!.isVisible)
        // On the list view, the tab's label names the planet view it would switch to.
        assertEquals(main.getString(R.string.text_tab_dream_planet), main.binding.tvTabDream.text.toString())
        main.binding.tvTabDream.performClick()
        idle()
        assertTrue(home.planetFragment!!.isVisible && !home.listFragment!!.isVisible)
        assertEquals(main.getString(R.string.text_tab_dream_list), main.binding.tvTabDream.text.toString())
        // Only screens started since the drain at the wizard check are examined.
        assertFalse(SetPersonalInfoActivity::class.java.name in startedScreens()) // the wizard and questions open only once
    }

    @Test
    fun aPostedDreamShowsTheNewestListAndADownloadRequestIsHandedToTheDownloadManager() {
        // Off, so the first Dream visit opens no wizard.
        UserSettingsHolder.getSettings().showRecommendPlanet = false
        val main = openMain()
        main.binding.tvTabDream.performClick() // the post button is on the Dream tab
        idle()
        main.binding.tvTabSleepUp.performClick()
        idle()
        AppUtils.sendBroadcast(main, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
        idle()
        val list = main.dreamHomeFragment.listFragment!!
        assertTrue(main.binding.tvTabDream.isSelected && list.isVisible)
        // Index 2 is the newest page of the list.
        assertEquals(2, list.binding.vpTabSupport.currentItem) // 最新

        val url = server.url() + "/files/jue-9.9.9.apk"
        AppUtils.sendBroadcast(main, Intent("com.dordetro.jue.action.ACTION_DOWNLOAD_APP").putExtra("download_app_url", url))
        idle()
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The request is looked up by the id the screen's downloader kept.
        val request = shadowOf(downloads.getRequest(main.apkDownloader!!.downloadId))
        assertEquals(url, request.uri.toString())
        // once it is downloaded, the app asks for the right to install it
        request.status = DownloadManager.STATUS_SUCCESSFUL
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        idle()
        // Drains started intents until the settings screen for unknown sources appears.
        assertTrue(generateSequence { started() }.any { it.action == "android.settings.MANAGE_UNKNOWN_APP_SOURCES" })
    }

    @Test
    fun theLoginExtraLogsOutToTheLoginScreen() {
        val main = openMain(Intent().putExtra("login", true))
        // The extra makes Main finish during setup.
        assertTrue(main.isFinishing)
        assertTrue(UserSession.token.accessToken.isNullOrEmpty())
        assertTrue(LoginActivity::class.java.name in startedScreens())
    }

    @Test
    fun aRejectedTokenOnMainLeavesOneLogin() {
        // Neither token exists on the server, so every request is rejected.
        UserSession.setToken(TokenInfo("unknown", "unknown")) // Main's and the Sleep tab's first requests all get 4001
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }
        val screens = mutableListOf<String?>()
        // Runs the full 3 s rather than stopping at the first Login, so a second Login would also
        // be counted.
        val until = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < until) {
            idle(50)
            Thread.sleep(20)
            // Main is single-task: each start of Main goes to this one
            val next = started() ?: continue
            if (next.component?.className == MainActivity::class.java.name) main.newIntent(next)
            screens += next.component?.className
        }
        assertTrue(main.get().isFinishing)
        // Both rejected requests together lead to exactly one Login.
        assertEquals(1, screens.count { it == LoginActivity::class.java.name })
    }
}
