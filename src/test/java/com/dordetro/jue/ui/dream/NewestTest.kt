package com.dordetro.jue.ui.dream

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.dream.ui.DreamListFragment2
import app.dream.ui.ListType
import app.gallery.model.GalleryImage
import app.session.UserSettingsHolder
import app.util.AppUtils
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.ui.activity.ActivityImageGallery
import com.dordetro.health2.R
import com.dordetro.jue.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
class NewestTest {
    private val rig = DreamRig()
    private val app = BaseApplication.getApplication()

    @After
    fun tearDown() = rig.close()

    /** What the post screen does once a dream is stored. */
    private fun announce() = AppUtils.sendBroadcast(app, Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))

    private fun galleryImage(): String? {
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityImageGallery::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        return intent.getParcelableArrayListExtra<GalleryImage>("intent_extra_images")!!.single().imageUrl
    }

    @Test
    fun postedDreamShowsInNewestAndItsPicturesOpenTheGallery() {
        UserSettingsHolder.getSettings().showRecommendPlanet = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tvTabDream.performClick()
        waitFor { main.dreamHomeFragment.planetFragment?.isAdded == true }
        while (shadowOf(app).nextStartedActivity != null) continue

        // a dream with a photo: the Dream tab turns to its list, on Newest
        val png = File(app.cacheDir, "dream.png")
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        RxHttp.postForm("https://www.server.example/sleepUp/api/publish/dreamMsg").addParam("oneLabelId", 1)
            .addParam("anonymity", 1).addParam("article", "梦见蓝色的海").addFile("image", listOf(png.path)).execute(Any::class.java)
        announce()
        val lists = { main.dreamHomeFragment.listFragment!! }
        waitFor { lists().isVisible && lists().binding.vpTabSupport.currentItem == 2 }
        val newest = lists().childFragmentManager.fragments.filterIsInstance<DreamListFragment2>().single { it.listType == ListType.NEWEST }
        val rv = { newest.binding.rvDreamList }
        waitFor { rv().findViewHolderForAdapterPosition(0) != null }

        // a second dream with an emoticon: Newest reloads with it on top
        RxHttp.postForm("https://www.server.example/sleepUp/api/publish/dreamMsg").addParam("oneLabelId", 1)
            .addParam("anonymity", 1).addParam("article", "梦见一只笑脸").addParam("emojiCode", 5).execute(Any::class.java)
        announce()
        val adapter = { rv().adapter as app.dream.ui.DreamListAdapter }
        waitFor { adapter().items.size == 2 && rv().findViewHolderForAdapterPosition(0) != null }
        assertEquals("梦见一只笑脸", adapter().items[0].article)

        rv().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivImage).performClick()
        assertEquals(ResourceConstants.emoticonList[4].id.toString(), galleryImage())
        rv().scrollToPosition(1)
        waitFor { rv().findViewHolderForAdapterPosition(1) != null }
        rv().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ivImage).performClick()
        assertEquals(rig.server.posts().first().thumbUrl, galleryImage())
    }
}
