package com.dordetro.health2.ui.business.game

import android.content.Intent
import android.os.Looper
import app.ui.res.AppContext
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.R
import com.dordetro.health2.been.GameResult
import com.dordetro.health2.ui.health2SignedUp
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
        server = health2SignedUp("13900139001", "game1234", "小游")
    }

    @After
    fun tearDown() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    /**
     * Polls done for up to 10 s of real time while running main-thread work, and returns the
     * screen whether or not done became true; callers assert afterwards.
     */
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
        // dataList is read with access checks turned off; it stays null until the report reply has
        // been applied.
        val field = BrainGameCountView::class.java.getDeclaredField("dataList").apply { isAccessible = true }
        val week = { s: GameReportActivity -> field.get(s.findViewById<BrainGameCountView>(R.id.brain_game_count_view)) as List<*>? }
        val screen = report(game.gameId!!) { week(it) != null }
        val played = week(screen)!!
        // Seven entries, one per day shown, and exactly one of them equal to 1: the single game
        // posted above.
        assertEquals(7, played.size)
        assertEquals(1, played.count { it == 1 })
    }

    @Test
    fun reportWithoutAnyGameShowsTheServerMessage() {
        // Id -1 matches no game, so the wait ends on the first toast, whose text is the server's
        // message.
        report(-1L) { ShadowToast.getLatestToast() != null }
        assertEquals("还没有游戏记录", ShadowToast.getTextOfLatestToast())
    }
}
