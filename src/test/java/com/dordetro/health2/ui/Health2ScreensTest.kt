package com.dordetro.health2.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import app.ui.res.AppContext
import app.util.AppUtils
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.R
import com.dordetro.health2.been.PublicKey
import com.dordetro.health2.been.TokenInfo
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
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class Health2ScreensTest {
    private lateinit var server: StandInServer
    private val api = "https://api.example/health-web/"
    private val phone = "13900139000"

    @Before
    fun setUp() {
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        server = StandInServer().start(0)
        System.setProperty("jue.server_url", server.url())
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        UserSession.publicKey = RxHttp.get(api + "api/aes/public-key").execute(PublicKey::class.java).data!!.publicKey
        // an account made as the register screen makes it: SMS code, then user/regist
        RxHttp.postJson(api + "sms/smsCode").addEncryptParam("tel", phone, UserSession.publicKey)
            .addParam("type", "2").execute(Any::class.java)
        val token = RxHttp.postJson(api + "user/regist").addEncryptParam("mobphone", phone, UserSession.publicKey)
            .addEncryptParam("pwd", "old12345", UserSession.publicKey).addParam("sms", server.lastSmsCode(phone))
            .addParam("nickname", "小梦").execute(TokenInfo::class.java).data!!
        UserSession.saveTokens(token.accessToken, token.refreshToken)
    }

    @After
    fun tearDown() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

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
        val registerCode = server.lastSmsCode(phone)
        screen.findViewById<View>(R.id.btn_verification_code).performClick()
        waitFor { server.lastSmsCode(phone) != registerCode && ShadowToast.getTextOfLatestToast() != null }
        screen.findViewById<EditText>(R.id.edt_verification_code).setText(server.lastSmsCode(phone))
        screen.findViewById<EditText>(R.id.edt_password).setText("new12345")
        UserSession.saveTokens(null, null)
        ShadowToast.reset()
        screen.findViewById<View>(R.id.btn_complete).performClick()
        waitFor { !UserSession.token.accessToken.isNullOrEmpty() || ShadowToast.getTextOfLatestToast() != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val login = RxHttp.postJson(api + "user/login").addEncryptParam("mobphone", phone, UserSession.publicKey)
            .addEncryptParam("pwd", "new12345", UserSession.publicKey).addParam("loginType", 1)
            .execute(TokenInfo::class.java)
        assertEquals("0000", login.code)
    }

    @Test
    fun postedDreamShowsOnTheBoard() {
        val editor = Robolectric.buildActivity(EditDreamlandActivity::class.java,
            Intent(AppContext.application, EditDreamlandActivity::class.java).putExtra("dreamland_upload", true)).setup().get()
        editor.findViewById<EditText>(R.id.edt_dreamland).setText("梦见在海边飞")
        editor.findViewById<View>(R.id.btn_publish).performClick()
        waitFor { editor.isFinishing }
        val board = Robolectric.buildActivity(DreamlandActivity::class.java).setup().get()
        waitFor {
            val list = board.findViewById<RecyclerView>(R.id.rv_dreamland_list)
            list != null && (list.adapter?.itemCount ?: 0) > 0
        }
    }
}
