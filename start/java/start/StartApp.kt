package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import app.session.UserSession
import app.session.UserSettingsHolder
import app.util.AppUtils
import com.dordetro.jue.SplashActivity
import com.dordetro.jue.been.TokenInfo
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: the server stand-in on loopback, the app's server setting pointed at it, then the launcher
 * activity, followed as the app goes on by itself. Prints the activity that shows and its visible texts,
 * and saves a screenshot to target/start.png.  Run: mvn -B test -Dtest=StartApp [-Dstart.phone=13800000000]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = StandInServer()
        server.start(0)
        System.setProperty("jue.server_url", server.url())
        // -Dstart.phone=<number>: a returning user of that account (token saved; the first-run guide, privacy
        // statement and the Sleep tab's device guide already seen), so the app goes on to Main
        System.getProperty("start.phone")?.let { returningUser(server, it) }
        try {
            val shown = runFrom(launcher())
            println("Showing: ${shown.javaClass.name}")
            println("Texts: " + visibleTexts(shown.window.decorView).joinToString(" | "))
            val file = screenshot(shown, File("target/start.png"))
            println("Screenshot: ${file.absolutePath}")
        } finally {
            server.shutdown()
        }
    }

    companion object {
        /** A returning user of [phone]: what login saved (token, user id) and the first-run screens already seen. */
        fun returningUser(server: StandInServer, phone: String) {
            val token = server.signIn(phone)
            UserSession.setToken(TokenInfo(token, server.refreshTokenOf(token)))
            UserSession.userInfo.userId = server.user(phone).userId()
            UserSettingsHolder.getSettings().apply { showGuide = false; showPrivacyStatement = false }
            AppUtils.putPreference("show_guide", false)
            AppUtils.putPreference("show_privacy_statement", false)
            AppUtils.putBoolean("start_my_first", true)
        }

        /** The activity the manifest names as the launcher. */
        fun launcher(): Class<out Activity> {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            return Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        }

        /**
         * Launches [first] and follows every activity the app starts until none is started for a while. First the
         * manifest's androidx.startup provider, which a device installs at the process start and Robolectric does not.
         */
        fun runFrom(first: Class<out Activity>, quietMs: Long = 3000, maxMs: Long = 20000): Activity {
            Robolectric.setupContentProvider(InitializationProvider::class.java, RuntimeEnvironment.getApplication().packageName + ".androidx-startup")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var current: Activity = Robolectric.buildActivity(first).setup().get()
            val start = System.currentTimeMillis()
            var lastChange = start
            while (System.currentTimeMillis() - lastChange < quietMs && System.currentTimeMillis() - start < maxMs) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = app.nextStartedActivity
                if (next == null) {
                    if (System.currentTimeMillis() - lastChange > 1000 && actAsUser(current)) lastChange = System.currentTimeMillis()
                    continue
                }
                if (next.component == null) continue // a system screen, e.g. the permission request
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                current = Robolectric.buildActivity(cls, next).setup().get()
                lastChange = System.currentTimeMillis()
            }
            return current
        }

        /** What a user does on the first run: leaves the guide with its enter button, agrees to the privacy statement. */
        fun actAsUser(current: Activity): Boolean {
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog != null && dialog.isShowing) {
                val agree = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                println("User taps: ${agree.text} (${dialog.javaClass.simpleName})")
                agree.performClick()
                return true
            }
            val enter = (current as? SplashActivity)?.binding?.btnEnterApp
            if (enter != null && enter.isShown && !current.isFinishing) {
                println("User taps: ${enter.text} (guide)")
                enter.performClick()
                return true
            }
            return false
        }

        fun visibleTexts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            val out = mutableListOf<String>()
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) out += visibleTexts(view.getChildAt(i))
            return out
        }

        fun screenshot(activity: Activity, file: File): File {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
