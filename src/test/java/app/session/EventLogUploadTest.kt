package app.session

import android.os.Environment
import app.ui.res.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import start.StartApp
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The event log starts once a process: its own sandbox (instrumentedPackages) gives it a fresh start. The headband
 * parsers are instrumented there too, so their native library (which a JVM loads in one class loader) stays the other tests'.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.session", "com.dordetro.eeg.parse"])
class EventLogUploadTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    @Test
    fun startedByAReturningUserTheOlderEventLogIsZippedAndPutToTheBucket() {
        System.setProperty("jue.server_url", server.url())
        StartApp.returningUser(server, "13800000002")
        val dir = File(AppContext.application.getExternalFilesDir(Environment.DIRECTORY_DCIM), "brainup/monitor").apply { mkdirs() }
        val lines = (1..3).joinToString("") { "{\"pointName\":\"app_process_status\",\"timestamp\":$it}\n" }
        val older = File(dir, "point1.txt").apply { writeText(lines) }

        StartApp.runFrom(StartApp.launcher())
        val deadline = System.currentTimeMillis() + 10_000
        while (server.uploads().keys.none { it.startsWith("sample-log/") } && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val (key, zip) = server.uploads().entries.first { it.key.startsWith("sample-log/") }
        assertEquals("sample-log/" + server.user("13800000002").userId(), key.substringBeforeLast('/'))
        ZipInputStream(zip.inputStream()).use {
            assertEquals("point1.txt", it.nextEntry!!.name)
            assertEquals(lines, it.readBytes().decodeToString())
        }
        assertFalse(older.exists())
    }
}
