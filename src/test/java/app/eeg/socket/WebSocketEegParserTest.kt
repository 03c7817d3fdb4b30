package app.eeg.socket

import android.content.Context
import app.ui.res.AppContext
import app.util.AppUtils
import com.app.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WebSocketEegParserTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        WebSocketEegParser.useServer = false
        WebSocketClient.close()
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    @Test
    fun sleepHelpCommandsGoToTheServerOverTheSocket() {
        System.setProperty("jue.server_url", server.url())
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        val parser = WebSocketEegParser()
        // without a server session the parser answers locally: no sleep help
        assertFalse(parser.startSleepHelp())
        // token and useServer are static. They are set only after the first assert so that the
        // first call sees no server session.
        WebSocketEegParser.token = "t1"
        WebSocketEegParser.useServer = true
        // the socket opens on the first command (at the one server setting) and the server answers OK
        assertTrue(parser.startSleepHelp())
        assertTrue(WebSocketClient.connected)
        assertTrue(parser.stopSleepHelp())
        parser.release()
        assertTrue(WebSocketClient.closed)
    }

    @Test
    fun aBrainHealthTestOutsideSleepHelpClosesItsSocketWhenItStops() {
        System.setProperty("jue.server_url", server.url())
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        val parser = WebSocketEegParser()
        assertTrue(parser.startBrainHealthTest())
        assertTrue(server.brainHealthOpen())
        assertTrue(parser.stopBrainHealthTest())
        assertTrue(WebSocketClient.closed)
    }

    @Test
    fun aSocketOpenedAgainRightAfterACloseStaysOpen() {
        System.setProperty("jue.server_url", server.url())
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        WebSocketClient.connect()
        val busy = CountDownLatch(1)
        // The executor is held busy until the latch opens, so both close() and the connect() after
        // it are called before the close work can run.
        WebSocketClient.executor.execute { busy.await() } // the close task waits behind this one
        WebSocketClient.close()
        WebSocketClient.connect() // as reset() reconnects after a failure
        busy.countDown()
        // Submitting an empty task and waiting on get() lets the executor reach a task queued
        // after the close, so the send below sees the socket as it ends up.
        WebSocketClient.executor.submit {}.get()
        assertTrue(WebSocketClient.send("{}"))
    }
}
