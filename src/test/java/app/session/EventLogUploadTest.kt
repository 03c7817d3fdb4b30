package app.session

import android.os.Environment
import app.ui.res.AppContext
import app.util.AppUtils
import com.app.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.StandInServer
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream

/** The event log uploads once, at its first use in a process: its own sandbox (instrumentedPackages) gives it a fresh start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["app.session"])
class EventLogUploadTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    @Test
    fun olderEventLogIsZippedAndPutToTheBucketWithAnStsToken() {
        System.setProperty("jue.server_url", server.url())
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", 0) // as MyApplication opens them
        server.signIn("13800000002")
        UserSession.userInfo.userId = server.user("13800000002").userId()
        val dir = File(AppContext.application.getExternalFilesDir(Environment.DIRECTORY_DCIM), "brainup/monitor").apply { mkdirs() }
        val older = File(dir, "point1.txt").apply { writeText("{\"pointName\":\"websocket\"}\n") }

        MonitorPointManager.recordEvent("sleep_help", hashMapOf("status" to "start"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        val deadline = System.currentTimeMillis() + 10_000
        while (server.uploads().keys.none { it.startsWith("sample-log/") } && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val (key, zip) = server.uploads().entries.first { it.key.startsWith("sample-log/") }
        assertEquals("sample-log/" + UserSession.getUserId(), key.substringBeforeLast('/'))
        ZipInputStream(zip.inputStream()).use {
            assertEquals("point1.txt", it.nextEntry!!.name)
            assertEquals("{\"pointName\":\"websocket\"}\n", it.readBytes().decodeToString())
        }
        assertFalse(older.exists())
    }
}
