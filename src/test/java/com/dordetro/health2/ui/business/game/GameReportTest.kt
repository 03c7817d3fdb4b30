package com.dordetro.health2.ui.business.game

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.session.UserSession
import app.ui.res.AppContext
import app.util.AppUtils
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.been.PublicKey
import com.dordetro.health2.been.TokenInfo
import com.dordetro.health2.ui.view.BrainGameCountView
import org.junit.After
import org.junit.Assert.assertEquals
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
class GameReportTest {
    private lateinit var server: StandInServer
    private val api = "https://api.example/health-web/"

    @Before
    fun setUp() {
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        server = StandInServer().start(0)
        System.setProperty("jue.server_url", server.url())
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        UserSession.publicKey = RxHttp.get(api + "api/aes/public-key").execute(PublicKey::class.java).data!!.publicKey
        val phone = "13900139001"
        RxHttp.postJson(api + "sms/smsCode").addEncryptParam("tel", phone, UserSession.publicKey)
            .addParam("type", "2").execute(Any::class.java)
        val token = RxHttp.postJson(api + "user/regist").addEncryptParam("mobphone", phone, UserSession.publicKey)
            .addEncryptParam("pwd", "game1234", UserSession.publicKey).addParam("sms", server.lastSmsCode(phone))
            .addParam("nickname", "小游").execute(TokenInfo::class.java).data!!
        UserSession.saveTokens(token.accessToken, token.refreshToken)
    }

    @After
    fun tearDown() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    private fun report(gameId: Long, done: (GameReportActivity) -> Boolean): GameReportActivity {
        val intent = Intent(AppContext.application, GameReportActivity::class.java).putExtra("game_id", gameId)
        val screen = Robolectric.buildActivity(GameReportActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(screen) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screen
    }

    @Test
    fun reportAfterAGameShowsTheWeekPlayed() {
        val game = RxHttp.postForm(api + "brainBeneGame/getGameReport").addParam("type", 1).addParam("score", 300)
            .execute(GameResult::class.java).data!!
        val field = BrainGameCountView::class.java.getDeclaredField("dataList").apply { isAccessible = true }
        val week = { s: GameReportActivity -> field.get(s.findViewById<BrainGameCountView>(R.id.brain_game_count_view)) as List<*>? }
        val screen = report(game.gameId!!) { week(it) != null }
        val played = week(screen)!!
        assertEquals(7, played.size)
        assertEquals(1, played.count { it == 1 })
    }

    @Test
    fun reportWithoutAnyGameShowsTheServerMessage() {
        report(-1L) { ShadowToast.getLatestToast() != null }
        assertEquals("还没有游戏记录", ShadowToast.getTextOfLatestToast())
    }
}
