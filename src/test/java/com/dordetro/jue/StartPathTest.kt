/*
 * Follows the app's start path under Robolectric: the first-run guide and privacy statement on
 * Splash, SMS login, going from Splash to Main, refreshing an expired token, and the deep link.
 * Each test first sets the session token and the guide and privacy flags, then reads where Splash
 * or Login sends it by popping started intents in order. The token test replaces RxHttp's request
 * and response hooks with the app's RequestDecorator and TokenRefreshInterceptor, and adds two
 * latches. The latches hold Main's request and the Sleep tab's request at set points so that both
 * carry the expired token. A StandInServer is made for each test instance.
 */
package com.dordetro.jue

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.callback.RequestDecorator
import app.callback.TokenRefreshInterceptor
import app.session.UserSession
import app.session.UserSettingsHolder
import app.util.AppUtils
import com.app.base.net.RxHttpPlugins
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.SchemeActivity
import com.dordetro.jue.ui.account.LoginActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The start path: Splash (guide, privacy statement) → Login, SMS login → Splash → Main. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val server = StandInServer().start()

    init {
        System.setProperty("jue.server_url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    /**
     * Pops one started intent and returns its class name, or null when nothing was started.
     */
    private fun nextStarted(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun firstRunLeavesTheGuideFromItsLastPageAgreesToPrivacyAndGoesToLogin() {
        UserSession.setToken(null)
        UserSettingsHolder.getSettings().apply { showGuide = true; showPrivacyStatement = true }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // Nothing starts while the guide is showing.
        assertEquals(null, nextStarted())

        // only the last of the four guide pages leads on
        val pager = splash.binding.bannerGuideBackground.viewPager
        assertEquals(4, pager.adapter!!.count)
        // Index 3 is the last of the four pages.
        pager.currentItem = 3
        idle()
        // Clicks every page the pager has attached, not just the current one.
        for (i in 0 until pager.childCount) pager.getChildAt(i).performClick()
        idle()

        val privacy = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(privacy.isShowing)
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, nextStarted())
        // Agreeing clears both first-run flags, so a later start shows neither.
        assertFalse(AppUtils.getBoolean("show_guide", true))
        assertFalse(AppUtils.getBoolean("show_privacy_statement", true))
    }

    @Test
    fun theEnterButtonAlsoLeavesTheGuideAndRefusingThePrivacyStatementClosesTheApp() {
        UserSession.setToken(null)
        UserSettingsHolder.getSettings().apply { showGuide = true; showPrivacyStatement = true }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        splash.binding.btnEnterApp.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(splash.isFinishing)
        // Refusing finishes Splash and starts no screen.
        assertEquals(null, nextStarted())
    }

    @Test
    fun smsLoginStoresTheTokenAndGoesThroughSplashToMain() {
        UserSession.setToken(null)
        UserSettingsHolder.getSettings().apply { showGuide = false; showPrivacyStatement = false }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = "13800000042"
        login.binding.tvSubtitle.performClick() // to code login
        idle()
        login.binding.edtPhone.setText(phone)
        login.binding.tvVerifyCode.performClick()
        // The code button turns disabled once the code has been sent, so both conditions mark the
        // request as done.
        waitFor { server.lastSmsCode(phone) != null && !login.binding.tvVerifyCode.isEnabled }
        // In code-login mode, edtPassword takes the SMS code.
        login.binding.edtPassword.setText(server.lastSmsCode(phone))
        login.binding.btnLogin.performClick()
        waitFor { !UserSession.token.accessToken.isNullOrEmpty() }
        assertEquals(phone, server.user(phone)?.mobile)

        idle(2500) // the success toast closes itself and goes on to Splash
        assertEquals(SplashActivity::class.java.name, nextStarted())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // With a token stored and both first-run flags off, Splash goes on to Main.
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun aReturningUserWhoseTokenExpiredIsRefreshedOnceAndStaysSignedInOnMain() {
        val old = server.signIn("13800000043")
        UserSession.saveTokens(old, server.refreshTokenOf(old))
        // Expires the old token on the server. The first requests then come back with code 4002,
        // which the interceptor answers with a refresh.
        server.expireToken(old)
        UserSettingsHolder.getSettings().apply { showGuide = false; showPrivacyStatement = false }
        // the app's request and response rules; Main's and the Sleep tab's first requests both go out with the
        // expired token, the tab's reaching the server after Main's has refreshed it
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Uses the app's own hooks, so the refresh logic under test runs unchanged.
        val (decorate, rule) = RequestDecorator(app) to TokenRefreshInterceptor(app)
        // tabSent opens once the tab's request has been decorated. refreshed opens once the
        // refresh reply arrives. Each wait gives up after 5 s.
        val (tabSent, refreshed) = CountDownLatch(1) to CountDownLatch(1)
        val answers = Collections.synchronizedList(mutableListOf<String>())
        RxHttpPlugins.setRequestFunc { q ->
            decorate.apply(q).also { if (q.url.endsWith("home/useInfo")) tabSent.countDown().also { refreshed.await(5, TimeUnit.SECONDS) } }
        }
        RxHttpPlugins.setResponseFunc { r, q, t ->
            if (r.code == "4002" && q.url.endsWith("api/my/home")) tabSent.await(5, TimeUnit.SECONDS)
            if (q.url.endsWith("token/refresh")) refreshed.countDown()
            // substringAfter returns the whole URL when "sleepUp/" is missing, so every answer is
            // still recorded with its code.
            rule.apply(r, q, t).also { answers += q.url.substringAfter("sleepUp/") + " " + it.code }
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { answers.containsAll(listOf("api/my/home M0001", "home/useInfo M0001")) }
        // Two failed requests, but only one refresh.
        assertEquals(1, answers.count { it.startsWith("api/token/refresh") })
        assertNotEquals(old, UserSession.token.accessToken)
        // Drains every started intent. None carries login=true, which is the extra that sends Main
        // to logout.
        assertFalse(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.any { it.getBooleanExtra("login", false) })
    }

    @Test
    fun aDeepLinkOpensSplash() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jue://open")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolved through the manifest, so this checks how the link is routed and not just the
        // activity.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SchemeActivity::class.java.name, target)
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, link).setup().get()
        // SchemeActivity passes straight on to Splash and finishes itself.
        assertTrue(scheme.isFinishing)
        assertEquals(SplashActivity::class.java.name, nextStarted())
    }
}
