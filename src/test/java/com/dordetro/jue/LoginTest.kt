/*
 * Covers the login screen's routes under Robolectric against a StandInServer: finding a lost
 * password through an SMS code, logging in with a password, and the links to the agreement and
 * privacy pages. JUnit builds one instance per test, so each test gets a fresh server and a
 * cleared token, set up as the instance is made. Screens are started from the intents that the
 * previous screen queued. started() pops them one at a time from the application's shared list.
 * Waits use the shared idle and waitFor helpers.
 */
package com.dordetro.jue

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.UserSession
import app.session.UserSettingsHolder
import com.dordetro.health2.R
import com.dordetro.health2.ui.WebViewActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.my.SetPasswordActivity
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Login screen: forgotten password, password login and its failure, the agreement and privacy pages. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Started in the field initializer, so jue.server_url can point at it in init, before any
     * screen is built.
     */
    private val server = StandInServer().start()

    init {
        System.setProperty("jue.server_url", server.url())
        UserSession.setToken(null)
    }

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    /**
     * Pops the oldest started intent. Each call consumes one, so calls must follow the order in
     * which screens were started.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * With a null intent, Robolectric builds a default one for the class.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only a dialog that is still showing counts. A dismissed dialog yields an empty list, so its
     * old text cannot satisfy a later wait.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.window?.decorView?.let { texts(it) } ?: emptyList()

    @Test
    fun forgottenPasswordIsSetWithThePhoneCodeThenPasswordLoginWorks() {
        val phone = "13800000051"
        server.signIn(phone) // an account made by an earlier code login, without a password
        val login = open(LoginActivity::class.java)

        login.binding.tvForgetPassword.performClick()
        idle()
        val toVerify = started()
        assertEquals(VerifyPhoneActivity::class.java.name, toVerify.component!!.className)
        // Type 4 is what the forgotten-password link passes. The default 0 would mean the extra
        // was missing.
        assertEquals(4, toVerify.getIntExtra("sms_code_type", 0))
        val verify = open(VerifyPhoneActivity::class.java, toVerify)
        assertFalse(verify.binding.btnNextStep.isEnabled) // an empty field sends no phone
        verify.binding.edtPhone.setText(phone)
        verify.binding.btnNextStep.performClick()
        // The step changes and the code is issued only after the server replies, so both
        // conditions are polled together.
        waitFor { verify.step == verify.stepCode && server.lastSmsCode(phone) != null }
        val code = server.lastSmsCode(phone)
        // The code is typed into the same edtPhone field. Whichever of 0000 and 1111 differs from
        // the real code is sent; for a code of 0000, 1111 goes out.
        verify.binding.edtPhone.setText(if (code == "0000") "1111" else "0000")
        verify.binding.btnNextStep.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" } // the server's message
        verify.binding.edtPhone.setText(code)
        verify.binding.btnNextStep.performClick()
        waitFor { verify.isFinishing }

        val toSet = started()
        assertEquals(SetPasswordActivity::class.java.name, toSet.component!!.className)
        val set = open(SetPasswordActivity::class.java, toSet)
        assertEquals("找回密码", set.binding.tvTitle.text.toString())
        set.binding.edtPassword.setText("abc12345")
        set.binding.edtPasswordAgain.setText("abc12345")
        set.binding.btnConfirm.performClick()
        waitFor { set.isFinishing }
        // Confirms that the server stored the new password.
        assertEquals("abc12345", server.user(phone)!!.passwd)

        // password login: the toggle shows and hides the password; a wrong one shows the server's message
        login.binding.edtPhone.setText(phone)
        login.binding.edtPassword.setText("abc00000")
        assertTrue(login.binding.edtPassword.transformationMethod is PasswordTransformationMethod)
        login.binding.togglePassword.performClick()
        assertTrue(login.binding.edtPassword.transformationMethod is HideReturnsTransformationMethod)
        login.binding.togglePassword.performClick()
        assertTrue(login.binding.edtPassword.transformationMethod is PasswordTransformationMethod)
        login.binding.btnLogin.performClick()
        waitFor { "账号或密码错误" in dialogTexts() }
        // A refused login stores no token.
        assertTrue(UserSession.token.accessToken.isNullOrEmpty())
        // Moves the clock 2.5 s before the second attempt, the span StartPathTest allows for the
        // success message to close itself.
        idle(2500)

        login.binding.edtPassword.setText("abc12345")
        login.binding.btnLogin.performClick()
        waitFor { "登录成功" in dialogTexts() }
        val token = UserSession.token
        // The stored refresh token is the one the server paired with the new access token.
        assertEquals(server.refreshTokenOf(token.accessToken), token.refreshToken)
        // Here the session keeps the full number; MainTest's home info replaces it with a masked
        // one.
        assertEquals(phone, UserSession.userInfo.phone)
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheWebPage() {
        val login = open(LoginActivity::class.java)
        login.binding.btnUserAgreement.performClick()
        idle()
        val agreement = started()
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        assertTrue(agreement.getStringExtra("web_url")!!.endsWith("/page/protocol.html"))
        login.binding.btnPrivacyPolicy.performClick()
        idle()
        assertTrue(started().getStringExtra("web_url")!!.endsWith("/page/privacy.html"))

        // the links in the first run's privacy statement
        UserSettingsHolder.getSettings().apply { showGuide = false; showPrivacyStatement = true }
        // With the guide off and the statement on, Splash opens the privacy statement dialog.
        open(SplashActivity::class.java)
        idle()
        val statement = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_agreement)
        val links = (statement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Exactly two clickable spans, so no link is missing or doubled.
        assertEquals(2, links.size)
        // Clicks each span, runs the looper, then pops the screen that span started.
        val urls = links.map { it.onClick(statement); idle(); started().getStringExtra("web_url")!! }
        assertEquals(listOf("protocol.html", "privacy.html"), urls.map { it.substringAfterLast('/') })

        // the page opens in the web screen, from the server setting's host
        val page = open(WebViewActivity::class.java, agreement)
        // The screen loads the intent's web_url, and that URL uses this server's host.
        assertEquals(server.url() + "/page/protocol.html", shadowOf(page.webView!!).lastLoadedUrl)
    }
}
