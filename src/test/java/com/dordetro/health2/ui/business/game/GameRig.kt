package com.dordetro.health2.ui.business.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.eeg.EegDeviceType
import app.eeg.EegRig
import app.session.UserSession
import app.session.UserSettingsHolder
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.util.AppUtils
import com.app.base.net.RxHttpPlugins
import com.app.base.ui.view.chart.MoveLineChartView
import com.dordetro.health2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.StandInServer
import standin.headband.Headband

/**
 * The server stand-in with a signed-in user and the KS2 headband stand-in connected through the
 * app's EEG layer (status 8, monitoring); then a game screen started by its intent, past its
 * first-play demo. Main-looper and Rx time move together in [idle].
 */
class GameRig {
    val server: StandInServer = StandInServer().start()
    val eeg: EegRig

    init {
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        System.setProperty("jue.server_url", server.url())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        UserSession.saveTokens(server.signIn("13900139002"), null)
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        eeg = EegRig(Headband.Model.KS2, EegDeviceType.KS2, autoConnect = true)
        waitFor { 8 in eeg.statuses }
        UserSettingsHolder.getSettings().apply { gameMemoryFirst = false; gameReactionFirst = false; gameFocusFirst = false }
    }

    fun <A : Activity> start(cls: Class<A>): ActivityController<A> =
        Robolectric.buildActivity(cls, Intent(AppContext.application, cls)).setup().also { idle() }

    fun idle(ms: Long = 0) = eeg.idle(ms)

    /** Lets the app, the headband and the server work until [done], at most 20 s of real time. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; statuses ${eeg.statuses}" }
            idle(100)
        }
    }

    /** The screen that [from] started, created from its intent. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started: $intent" }
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * The game's live line follows the headband: the first channel of the packets the service reported, not flat,
     * and inside the chart's range (it clamps points beyond 0.86 of it).
     */
    fun assertLineFollowsTheHeadband(game: Activity) {
        val chart = game.findViewById<MoveLineChartView>(R.id.line_chart)
        val line = chart.pointList
        assertTrue(line.toSet().size > 1)
        assertEquals(eeg.waves.map { it[1] }.takeLast(line.size), line)
        assertTrue(line.toString(), line.all { Math.abs(it) < chart.yValue.last() * 0.86f })
    }

    fun click(view: android.view.View) {
        lastClickTime = 0
        view.performClick()
        idle()
    }

    fun release() {
        eeg.release()
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
        ShadowDialog.reset()
        ShadowMediaPlayer.resetStaticState()
    }
}
