/*
 * Robolectric tests of BaseActivity's contract and the click helpers from app.ui2. HookActivity
 * records each lifecycle hook and whether the view binding existed at that moment. This lets one
 * test check the hook order and that the binding's root is the content view, then follow
 * AppContext and BaseApplication as the activity finishes and is destroyed. The other tests check
 * that showLoading reuses a single non-cancelable dialog until dismissLoading. They also check
 * that debounced listeners share one lastClickTime across views while onClick listeners do not.
 */
package app.base

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.res.AppContext
import app.ui2.lastClickTime
import app.ui2.onClick
import app.ui2.setDebouncedClickListener
import com.app.base.BaseApplication
import com.app.base.databinding.DialogProgressbarCircleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class HookActivity : BaseActivity<DialogProgressbarCircleBinding>() {
    val calls = mutableListOf<String>()

    override fun handleIntent(intent: Intent) {
        calls += "handleIntent:" + intent.getStringExtra("k") + ":" + isBindingReady()
    }

    override fun initView() {
        calls += "initView:" + isBindingReady()
    }

    override fun initData() {
        calls += "initData"
    }

    /**
     * binding is lateinit, so reading it before it is set throws
     * UninitializedPropertyAccessException; catching that turns the read into a yes/no probe.
     */
    private fun isBindingReady() = try { binding.root; true } catch (e: UninitializedPropertyAccessException) { false }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseActivityTest {

    @Test
    fun hooksRunInOrderAroundTheBindingAndTheActivityIsTrackedOnTop() {
        val intent = Intent(AppContext.application, HookActivity::class.java).putExtra("k", "v")
        val controller = Robolectric.buildActivity(HookActivity::class.java, intent).setup()
        val activity = controller.get()

        // handleIntent sees the extra but no binding yet, initView runs once the binding is set,
        // and initData comes last.
        assertEquals(listOf("handleIntent:v:false", "initView:true", "initData"), activity.calls)
        assertSame(activity.binding.root, activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertSame(activity, AppContext.currentActivity())

        // a finishing activity is no longer the current one; a destroyed one is forgotten
        activity.finish()
        assertNull(AppContext.currentActivity())
        controller.pause().stop().destroy()
        assertNull(BaseApplication.instance.topActivity)
    }

    @Test
    fun loadingShowsOneDialogUntilDismissed() {
        val controller = Robolectric.buildActivity(HookActivity::class.java).setup()
        val activity = controller.get()
        activity.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        // A second call while the dialog is up opens no new dialog, whatever its argument.
        activity.showLoading(false)
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertTrue(dialog.isShowing)
        // Not cancelable, so the back key cannot close it; dismissLoading does.
        assertFalse(shadowOf(dialog).isCancelable)

        activity.dismissLoading()
        assertFalse(dialog.isShowing)
        activity.showLoading()
        // After a dismiss, the next showLoading builds a new dialog instead of reshowing the old
        // one.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog)
    }

    @Test
    fun debouncedClicksShareOneWindowAcrossViewsWhilePlainClicksAllRun() {
        val ctx = AppContext.application
        val a = View(ctx)
        val b = View(ctx)
        val c = View(ctx)
        val hits = mutableListOf<String>()
        a.setDebouncedClickListener { hits += "a" }
        b.setDebouncedClickListener { hits += "b" }
        c.onClick { v -> hits += if (v === c) "c" else "?" }

        // Resetting the shared timestamp puts the first click outside any window left by earlier
        // code.
        lastClickTime = 0L
        a.performClick()
        b.performClick() // within 500 ms of a's click: dropped
        a.performClick() // likewise
        c.performClick()
        c.performClick()
        // Drained so any work the listeners posted to the main looper has run before hits is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "c", "c"), hits)

        // Moving the stored time back 500 ms makes the last accepted click 500 ms old, so the next
        // debounced click passes.
        lastClickTime -= 500 // the window has passed
        b.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "c", "c", "b"), hits)
    }
}
