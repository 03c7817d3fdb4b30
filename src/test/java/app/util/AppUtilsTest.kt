package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ui.res.AppContext
import com.app.base.BaseApplication
import com.app.base.ui.BaseActivity
import com.app.base.ui.BaseFragment
import com.dordetro.health2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class LayoutIdActivity : BaseActivity() {
    val calls = mutableListOf<String>()
    override fun getLayoutId() = R.layout.dialog_progressbar_circle
    override fun handleIntent(intent: Intent) {
        calls += "handleIntent:" + (findViewById<View>(R.id.tv_message) != null)
    }
    override fun initView() { calls += "initView" }
    override fun initData() { calls += "initData" }
}

class LayoutIdFragment : BaseFragment() {
    var viewFound = false
    override fun getLayoutId() = R.layout.dialog_progressbar_circle
    override fun initView() { viewFound = requireView().findViewById<View>(R.id.tv_message) != null }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "xxhdpi")
class AppUtilsTest {

    @Test
    fun sizesFollowTheScreenDensity() {
        assertEquals(30f, AppUtils.dp(10f), 0.001f)
        assertEquals(4, AppUtils.dp2px(null, 1.2f))
        assertEquals(36f, AppUtils.sp2px(12f), 0.001f)
        assertEquals(30f, 10f.dp, 0.001f)
    }

    @Test
    fun textsTheScreensShow() {
        // sleep hours with one decimal, minutes padded to two digits, packets as lower-case hex
        assertEquals("1.5", DateUtils.formatHours(5_400_000L))
        assertEquals("05", AppUtils.zeroPad(5))
        assertEquals("12", AppUtils.zeroPad(12))
        assertEquals("0aff10", AppUtils.bytesToHex(byteArrayOf(0x0a, 0xff.toByte(), 0x10)))
    }

    @Test
    fun broadcastsReachRegisteredReceiversUntilUnregistered() {
        val ctx = AppContext.application
        var received = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received++ }
        }
        ctx.registerActionReceiver(receiver, "com.dordetro.jue.action.ACTION_POST_DREAM")
        AppUtils.sendBroadcast(ctx, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"), Intent("other"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received)
        ctx.unregisterActionReceiver(receiver)
        AppUtils.sendBroadcast(ctx, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received)
    }

    @Test
    fun preferencesKeepWhatIsPut() {
        AppUtils.prefs = AppContext.application.getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        AppUtils.putPreference("show_privacy_statement", false)
        AppUtils.putPreference("sp_key_aes_public_key", "key")
        assertFalse(AppUtils.getBoolean("show_privacy_statement", true))
        assertEquals("key", AppUtils.getString("sp_key_aes_public_key", ""))
        assertEquals(null, AppUtils.getString("absent", null))
    }

    @Test
    fun layoutIdBasesSetTheContentBeforeTheHooks() {
        val activity = Robolectric.buildActivity(LayoutIdActivity::class.java).setup().get()
        assertEquals(listOf("handleIntent:true", "initView", "initData"), activity.calls)

        val fragment = LayoutIdFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assert(fragment.viewFound)
        assertNotNull(fragment.baseActivity)
    }
}
