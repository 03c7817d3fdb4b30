/*
 * Drives the main screen through posting two dreams from the Dream tab, then checks the Newest
 * list and what its picture clicks open. Each post goes through postFromDreamTab. It takes the
 * post screen's started intent and stops MainActivity beneath it as a phone would. It then runs
 * PostDreamActivity from that intent and restarts Main once the post screen finishes. The
 * DreamRig's server holds the stored posts that the last assertion reads, and the rig is closed
 * after each test. galleryImage consumes the next started gallery intent, so each picture click
 * must be followed by exactly one call to it.
 */
package com.dordetro.jue.ui.dream

import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.dream.ui.DreamListFragment2
import app.dream.ui.ListType
import app.gallery.model.GalleryImage
import app.session.UserSettingsHolder
import com.app.base.BaseApplication
import com.app.base.been.LocalPhoto
import com.app.base.ui.activity.ActivityImageGallery
import com.dordetro.health2.R
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.post.PostDreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class NewestTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own rig, which
     * tearDown closes.
     */
    private val rig = DreamRig()
    private val app = BaseApplication.getApplication()

    @After
    fun tearDown() = rig.close()

    /** Posts [text] from the Dream tab's post screen, with Main stopped under it as on a phone. */
    private fun postFromDreamTab(main: ActivityController<MainActivity>, text: String, choose: (PostDreamActivity) -> Unit) {
        main.get().dreamHomeFragment.binding.ibPost.performClick()
        // Peeking leaves the intent queued so the next line can take it; taking it keeps it out of
        // the later waits on the started queue.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PostDreamActivity::class.java.name, intent.component!!.className)
        // Main is paused, has its state saved and is stopped before the post screen is built, the
        // order an activity covered by another goes through; restart().resume() at the end brings
        // it back.
        main.pause().saveInstanceState(Bundle()).stop()
        val post = Robolectric.buildActivity(PostDreamActivity::class.java, intent).setup().get()
        // The click below targets child 1, so at least two children must exist before it runs.
        waitFor { post.binding.flowLayoutPlanet.childCount > 1 }
        post.binding.flowLayoutPlanet.getChildAt(1).performClick()
        post.binding.edtDream.append(text)
        // choose runs after the planet and text are set and before the post button, so it can
        // attach a photo or an emoticon to this post.
        choose(post)
        post.binding.ibPost.performClick()
        waitFor { post.isFinishing }
        main.restart().resume()
    }

    private fun galleryImage(): String? {
        // Waits for the gallery activity to be at the head of the started queue; any other intent
        // left there would keep this from ever matching.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityImageGallery::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        // The gallery must be opened with exactly one image, since single() throws otherwise; its
        // imageUrl is what the assertions compare.
        return intent.getParcelableArrayListExtra<GalleryImage>("intent_extra_images")!!.single().imageUrl
    }

    @Test
    fun dreamsPostedFromTheDreamTabShowInNewestAndTheirPicturesOpenTheGallery() {
        UserSettingsHolder.getSettings().showRecommendPlanet = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().binding.tvTabDream.performClick()
        waitFor { main.get().dreamHomeFragment.planetFragment?.isAdded == true }
        // Drains every activity started while Main came up, so the post screen's intent is the
        // first one postFromDreamTab sees.
        while (shadowOf(app).nextStartedActivity != null) continue

        // a dream with a photo: the Dream tab turns to its list, on Newest
        val png = File(app.cacheDir, "dream.png")
        // A 40x30 solid blue PNG in the cache gives the photo post a real file at compressPath.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo is handed straight to the post screen's callback, so no picker is opened.
        postFromDreamTab(main, "梦见蓝色的#海#") { it.callback.onPhotosSelected(listOf(LocalPhoto().apply { compressPath = png.path })) }
        // Lookups are lambdas so each call reads the current fragment and view rather than ones
        // captured before a reload.
        val lists = { main.get().dreamHomeFragment.listFragment!! }
        waitFor { lists().isVisible && lists().binding.vpTabSupport.currentItem == 2 }
        // Exactly one child DreamListFragment2 of type NEWEST must exist; single throws on none or
        // several.
        val newest = lists().childFragmentManager.fragments.filterIsInstance<DreamListFragment2>().single { it.listType == ListType.NEWEST }
        val rv = { newest.binding.rvDreamList }
        waitFor { rv().findViewHolderForAdapterPosition(0) != null }

        // a second dream with an emoticon: Newest reloads with it on top
        postFromDreamTab(main, "梦见一只#笑脸#") {
            it.binding.tvEmoticons.performClick()
            waitFor { it.binding.rvEmoticons.childCount > 4 }
            it.binding.rvEmoticons.getChildAt(4).performClick()
        }
        val adapter = { rv().adapter as app.dream.ui.DreamListAdapter }
        // Two items means the first post is still listed after the reload, with the newer one at
        // index 0.
        waitFor { adapter().items.size == 2 && rv().findViewHolderForAdapterPosition(0) != null }
        assertEquals("梦见一只#笑脸#", adapter().items[0].article)

        rv().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivImage).performClick()
        // The emoticon post's picture opens the gallery with the emoticon's id as its image
        // string, not with a URL.
        assertEquals(ResourceConstants.emoticonList[4].id.toString(), galleryImage())
        // Position 1 may not be laid out yet, so the list is scrolled first and its holder is then
        // awaited.
        rv().scrollToPosition(1)
        waitFor { rv().findViewHolderForAdapterPosition(1) != null }
        rv().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ivImage).performClick()
        // The photo post is the first one the server stored, and the gallery receives that post's
        // thumbUrl.
        assertEquals(rig.server.posts().first().thumbUrl, galleryImage())
    }
}
