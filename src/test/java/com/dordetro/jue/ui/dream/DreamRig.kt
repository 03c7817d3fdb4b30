package com.dordetro.jue.ui.dream

import android.content.Context
import android.os.Looper
import app.session.UserSession
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.been.UserInfo
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The server stand-in with a signed-in user, as the dream screens need it. */
class DreamRig(val phone: String = "13800138001") {
    val server: StandInServer = StandInServer().start(0)

    init {
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        System.setProperty("jue.server_url", server.url())
        // the token rides on every request as the app's request decorator sends it
        RxHttpPlugins.setRequestFunc { it.param("userToken", UserSession.token.accessToken.orEmpty()); it }
        signIn(phone)
    }

    /** Signs [mobile] in, the session then speaks for that user. */
    fun signIn(mobile: String) {
        UserSession.setToken(TokenInfo(server.signIn(mobile)))
        UserSession.updateUserInfo(
            RxHttp.postJson("https://www.server.example/sleepUp/api/my/home").execute(UserInfo::class.java).data
        )
    }

    /** Posts a dream as the signed-in user, as the post screen sends it; returns its article id. */
    fun post(article: String, planetId: Int = 1, anonymity: Int = 1): Int {
        RxHttp.postForm("https://www.server.example/sleepUp/api/publish/dreamMsg")
            .addParam("oneLabelId", planetId).addParam("anonymity", anonymity).addParam("article", article)
            .execute(Any::class.java)
        return server.posts().last().id
    }

    fun close() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }
}

/** Runs the main looper until [what] holds (at most 10 s); clicks stay un-debounced. */
fun waitFor(what: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    lastClickTime = 0
    assertTrue(what())
}
