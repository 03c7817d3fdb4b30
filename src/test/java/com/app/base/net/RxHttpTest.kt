/*
 * Checks that an RxHttp request whose connection fails reaches the caller's HttpResultCallback
 * with HTTP_IO_ERROR as its code. The result arrives asynchronously. The test polls for up to ten
 * seconds and idles the main looper on each pass so that a result posted there can be delivered.
 */
package com.app.base.net

import android.os.Looper
import com.app.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RxHttpTest {

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
    }

    @Test
    fun errorReachesTheCallersErrorPath() {
        // nothing listens on port 1: the named host is rewritten to it and the connection is refused
        System.setProperty("jue.server_url", "http://127.0.0.1:1")
        var result: HttpResult<Any>? = null
        RxHttp.postJson("https://www.app.example/sleepUp/api/user/info")
            .applyParser(Any::class.java)
            .subscribe(object : HttpResultCallback<Any>() {
                override fun call(httpResult: HttpResult<Any>) {
                    result = httpResult
                }
            })
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends once the callback has stored a result, or at the deadline. If the deadline
        // passes first, the assert sees null and fails.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(ErrorCode.HTTP_IO_ERROR.code.toString(), result?.code)
    }
}
