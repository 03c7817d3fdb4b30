/*
 * Checks the request pipeline against a local StandInServer whose URL is passed through the
 * jue.server_url system property. await subscribes an HttpResultCallback and pumps the main looper
 * until the callback fires. The tests cover the fields the request hook adds to a JSON body, a
 * refresh and replay when the server expires the access token, and a logout when the token is
 * unknown. That logout clears the tokens and opens MainActivity with login set.
 */
package app.callback

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.session.UserSession
import app.util.JsonUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.net.RxHttpPlugins
import com.dordetro.jue.been.LoginInfo
import com.dordetro.jue.ui.MainActivity
import io.reactivex.Observable
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The rules every request rests on: MyApplication's request and response functions. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {

    private val server = StandInServer()

    @Before
    fun setUp() {
        server.start()
        // Set before each test and cleared after it, so every test sees the URL of its own server.
        System.setProperty("jue.server_url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    private fun <T> await(observable: Observable<HttpResult<T>>): HttpResult<T> {
        var result: HttpResult<T>? = null
        observable.subscribe(object : HttpResultCallback<T>() {
            override fun call(httpResult: HttpResult<T>) {
                result = httpResult
            }
        })
        // Each turn idles the main looper and sleeps 10 ms, so both looper-posted and background
        // work can finish; if nothing arrives within 10 s, the !! throws and fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    private fun signIn(): String {
        val access = server.signIn("13800000001")
        // Stores the server-issued access token with its matching refresh token, so the session
        // holds a pair the server knows.
        UserSession.saveTokens(access, server.refreshTokenOf(access))
        return access
    }

    @Test
    fun requestCarriesTheDecoratorsParameters() {
        val token = signIn()
        val request = RxHttp.postJson("https://www.app.example/sleepUp/home/useInfo").addParam("page", 1).request
        // Runs the request through the same hook every request passes, then builds the OkHttp
        // request so its headers and body can be read.
        val okRequest = RxHttpPlugins.onRequest(request).buildOkHttpRequest()
        // The body is written into an okio Buffer and parsed as JSON to look up the fields added
        // to it.
        val body = JsonUtils.objectMapper.readTree(Buffer().also { okRequest.body!!.writeTo(it) }.readUtf8())
        assertEquals("application/json", okRequest.header("Accept"))
        // The key is the assertion message, so a failure names the missing field; page is the
        // caller's own parameter and must survive the hook.
        for (key in listOf("deviceId", "phoneType", "version", "appVersion", "page")) assertTrue(key, body.has(key))
        assertEquals(token, body["userToken"].asText())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestReplayed() {
        val old = signIn()
        server.expireToken(old)
        val result = await(RxHttp.postJson("https://www.app.example/sleepUp/home/useInfo").applyParser(LoginInfo::class.java))
        assertEquals("M0001", result.code)
        // The stored access token changed, and the replayed reply carries that new token, which
        // shows the refresh happened before the replay.
        assertNotEquals(old, UserSession.token.accessToken)
        assertEquals(UserSession.token.accessToken, result.data.userToken)
    }

    @Test
    fun unknownTokenLogsOutToLogin() {
        UserSession.saveTokens("unknown", "unknown")
        // An activity is set up so that one is current and its next started intent can be read.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val result = await(RxHttp.postJson("https://www.app.example/sleepUp/home/useInfo").applyParser(Any::class.java))
        assertEquals("4001", result.code)
        assertNull(UserSession.token.accessToken)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("login", false))
    }
}
