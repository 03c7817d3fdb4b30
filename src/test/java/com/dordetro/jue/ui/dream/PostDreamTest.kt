package com.dordetro.jue.ui.dream

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.base.BaseApplication
import com.dordetro.jue.ui.post.PostDreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class PostDreamTest {
    private val rig = DreamRig()

    // the window shows as on a phone, so the rocket's animation runs
    init { System.setProperty("robolectric.areWindowsMarkedVisible", "true") }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
        rig.close()
    }

    @Test
    fun postedDreamWithPlanetTagAndEmoticonIsStoredAndAnnounced() {
        var announced = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                announced++
            }
        }
        val activity = Robolectric.buildActivity(PostDreamActivity::class.java).setup().get()
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("com.dordetro.jue.action.ACTION_POST_DREAM"))
        val b = activity.binding
        // the rocket flies for about a second, then goes
        assertEquals(1000f, b.lottiePostRocket.composition!!.duration, 50f)
        waitFor { b.lottiePostRocket.visibility == View.GONE }
        // "刷新" plus the planets of the first page
        waitFor { b.flowLayoutPlanet.childCount > 1 }
        b.flowLayoutPlanet.getChildAt(1).performClick()
        assertEquals(1, b.flowLayoutPlanet.selectedTags[0].index)
        // typing an opening '#' adds the closing one and puts the cursor between them
        b.edtDream.append("梦见自己在飞")
        b.edtDream.append("#")
        assertEquals("梦见自己在飞##", b.edtDream.text.toString())
        b.edtDream.text!!.insert(b.edtDream.selectionStart, "天空")
        assertEquals("梦见自己在飞#天空#", b.edtDream.text.toString())
        assertEquals(1, b.edtDream.text!!.getSpans(0, b.edtDream.length(), ForegroundColorSpan::class.java).size)
        // one emoticon
        b.tvEmoticons.performClick()
        waitFor { b.rvEmoticons.childCount > 0 }
        b.rvEmoticons.getChildAt(2).performClick()
        waitFor { b.tvEmoticonsCount.text == "1" }
        b.ibPost.performClick()
        waitFor { activity.isFinishing }
        val post = rig.server.posts().last()
        assertEquals("梦见自己在飞#天空#", post.text)
        assertEquals(3, post.emojiCode)
        assertEquals(1, post.anonymity)
        assertEquals(1, announced)
    }
}
