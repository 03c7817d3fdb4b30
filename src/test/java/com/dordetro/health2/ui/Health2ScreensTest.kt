package com.dordetro.health2.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.health.main.ui.record.dreamland.DreamlandAdapter
import app.session.UserSession
import app.ui.res.AppContext
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.R
import com.dordetro.health2.been.TokenInfo
import com.dordetro.health2.ui.business.account.LoginEnActivity
import com.dordetro.health2.ui.business.account.RegisterActivity
import com.dordetro.health2.ui.business.account.ResetPasswordActivity
import com.dordetro.health2.ui.business.record.DreamlandActivity
import com.dordetro.health2.ui.business.record.EditDreamlandActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.ui.res.widget.picker.view.popup.TimePickerPopup
import android.widget.CheckBox
import android.widget.TextView
import android.app.Activity
import java.util.Calendar
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class Health2ScreensTest {
    private lateinit var server: StandInServer
    private val api = "https://api.example/health-web/"
    private val phone = "13900139000"

    @Before
    fun setUp() {
        // Each test gets a fresh server and account; old12345 is the password that the reset test
        // replaces.
        server = health2SignedUp(phone, "old12345", "小梦")
    }

    @After
    fun tearDown() {
        // These settings are process-wide; left in place, they would send the next test's requests
        // with this test's decorator and server address.
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    /**
     * Polls for up to 10 s of real time, running posted main-thread work every 20 ms so that
     * replies from network threads reach the views; the check after the loop makes a timeout fail
     * the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun resetPasswordBySmsCodeLetsTheNewPasswordSignIn() {
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_account).setText(phone)
        // Sign-up already sent a code to this phone, so only a different last code shows that the
        // reset screen's request reached the server.
        val registerCode = server.lastSmsCode(phone)
        screen.findViewById<View>(R.id.btn_verification_code).performClick()
        waitFor { server.lastSmsCode(phone) != registerCode && ShadowToast.getTextOfLatestToast() != null }
        screen.findViewById<EditText>(R.id.edt_verification_code).setText(server.lastSmsCode(phone))
        screen.findViewById<EditText>(R.id.edt_password).setText("new12345")
        // Tokens and toasts are cleared so the wait below ends either when the reset flow signs in
        // again or when a toast reports a failure; the null-toast assert then tells the two apart.
        UserSession.saveTokens(null, null)
        ShadowToast.reset()
        screen.findViewById<View>(R.id.btn_complete).performClick()
        waitFor { !UserSession.token.accessToken.isNullOrEmpty() || ShadowToast.getTextOfLatestToast() != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Signs in with the new password straight through the API; the assertion treats code 0000
        // as a successful login.
        val login = RxHttp.postJson(api + "user/login").addEncryptParam("mobphone", phone, UserSession.publicKey)
            .addEncryptParam("pwd", "new12345", UserSession.publicKey).addParam("loginType", 1)
            .execute(TokenInfo::class.java)
        assertEquals("0000", login.code)
    }

    @Test
    fun postedDreamShowsOnTheBoardAndAnEditReplacesIt() {
        // The editor is opened twice with dreamland_upload set; the second text is expected to
        // replace the first rather than be added to it.
        for (text in listOf("梦见在海边飞", "梦见在海边游泳")) {
            val editor = Robolectric.buildActivity(EditDreamlandActivity::class.java,
                Intent(AppContext.application, EditDreamlandActivity::class.java).putExtra("dreamland_upload", true)).setup().get()
            editor.findViewById<EditText>(R.id.edt_dreamland).setText(text)
            tap(editor.findViewById(R.id.btn_publish))
            waitFor { editor.isFinishing }
        }
        val screen = Robolectric.buildActivity(DreamlandActivity::class.java).setup()
        // made again (as on a rotation), the board shows the same
        for (again in listOf(false, true)) {
            val board = if (again) screen.recreate().get() else screen.get()
            waitFor {
                val list = board.findViewById<RecyclerView>(R.id.rv_dreamland_list)
                // The adapter is null or empty until the board's list request returns, so both
                // cases count as not ready.
                list != null && (list.adapter?.itemCount ?: 0) > 0
            }
            val shown = (board.findViewById<RecyclerView>(R.id.rv_dreamland_list).adapter as DreamlandAdapter).items
            assertEquals(listOf("梦见在海边游泳"), shown.map { it.dreamMessage })
        }
    }

    /** A click through the app's debounced listener (one accepted per 500 ms), run on the main looper. */
    private fun tap(view: View) {
        // Waits just past the 500 ms window so that an earlier accepted click cannot swallow this
        // one.
        Thread.sleep(510)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Compares by class name only; the intent is taken off the shadow's queue of started
     * activities.
     */
    private fun cameToSplash(screen: Activity) =
        shadowOf(screen).nextStartedActivity?.component?.className == "com.dordetro.jue.SplashActivity"

    @Test
    fun emailLoginSignsInAndGoesToTheStart() {
        // Creates the email account through the API, then drops the resulting tokens so that only
        // the login screen can set a new one.
        RxHttp.postJson(api + "thirdPartRelate/emailRegist").addEncryptParam("email", "meng@example.com", UserSession.publicKey)
            .addEncryptParam("pwd", "pass1234", UserSession.publicKey).execute(TokenInfo::class.java)
        UserSession.saveTokens(null, null)
        val screen = Robolectric.buildActivity(LoginEnActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_email).setText("meng@example.com")
        screen.findViewById<EditText>(R.id.edt_pwd).setText("pass1234")
        tap(screen.findViewById(R.id.btn_sign_in))
        waitFor { !UserSession.token.accessToken.isNullOrEmpty() }
        assertEquals("meng@example.com", UserSession.userInfo.email)
        assertTrue(cameToSplash(screen))
    }

    @Test
    fun registerByPhoneAndSmsCode() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // A phone number different from setUp's, so the SMS code and the user below belong to this
        // registration alone.
        val newPhone = "13700137000"
        screen.findViewById<EditText>(R.id.edt_nickname).setText("新梦")
        screen.findViewById<EditText>(R.id.edt_account).setText(newPhone)
        screen.findViewById<View>(R.id.btn_verification_code).performClick()
        waitFor { server.lastSmsCode(newPhone) != null }
        screen.findViewById<EditText>(R.id.edt_verification_code).setText(server.lastSmsCode(newPhone))
        screen.findViewById<EditText>(R.id.edt_password).setText("pass1234")
        // The birth field opens a time picker dialog; the year wheel is set to 1990 and confirmed,
        // and then the second gender option and the agreement are chosen.
        tap(screen.findViewById(R.id.edt_birth))
        val picker = ShadowDialog.getLatestDialog() as TimePickerPopup
        picker.wheelOf(Calendar.YEAR).value = 1990
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        (screen.findViewById<android.view.ViewGroup>(R.id.tml_gender)).getChildAt(1).performClick()
        screen.findViewById<CheckBox>(R.id.checkbox_agreement).isChecked = true
        // Cleared so the wait below ends only when sign-up returns a token.
        UserSession.saveTokens(null, null)
        tap(screen.findViewById(R.id.btn_sign_up))
        waitFor { !UserSession.token.accessToken.isNullOrEmpty() }
        // The user stored on the server confirms that the nickname was sent with the registration.
        val user = server.user(newPhone)
        assertEquals("新梦", user.nickname)
        assertTrue(screen.findViewById<TextView>(R.id.edt_birth).text.startsWith("1990-"))
        assertTrue(cameToSplash(screen))
    }

    @Test
    fun invalidPhoneDoesNotStartTheCountdown() {
        // Rejecting 123 leaves the button enabled with its original label and sends no request, so
        // the server holds no code for it.
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_account).setText("123")
        val button = screen.findViewById<TextView>(R.id.btn_verification_code)
        button.performClick()
        assertTrue(button.isEnabled)
        assertEquals(screen.getString(R.string.cdb_get_code), button.text.toString())
        assertEquals(null, server.lastSmsCode("123"))
    }

    @Test
    fun googleSignInStartsAndAFailedSignInEndsTheWait() {
        val screen = Robolectric.buildActivity(LoginEnActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.btn_sign_google))
        // Google sign-in starts its hub activity for a result and shows a waiting dialog; once the
        // main looper runs, a cancelled result must close that dialog.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.intent.component!!.className)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        // Facebook: no app id in the manifest, so the SDK is not set up and the sign-in fails the same way
        tap(screen.findViewById(R.id.btn_sign_facebook))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }
}
