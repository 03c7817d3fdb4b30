package app.session

import android.os.Looper
import app.ui.res.AppContext
import com.app.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AliYunManagerTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() {
        System.clearProperty("jue.server_url")
        server.shutdown()
    }

    @Test
    fun uploadTakesAnStsTokenPutsTheFileInTheBucketAndDeletesIt() {
        System.setProperty("jue.server_url", server.url())
        val file = File(AppContext.application.cacheDir, "point1.zip").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var outcome: Boolean? = null
        AliYunManager.upload(file.path, "u1/1.zip", completionListener = { ok, _ -> outcome = ok })
        val deadline = System.currentTimeMillis() + 15_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, outcome)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), server.uploads()["sample-log/u1/1.zip"])
        assertFalse(file.exists())
    }
}
