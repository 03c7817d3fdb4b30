/*
 * Runs the image gallery against a picture actually uploaded through the post endpoint: it pages
 * between two entries, likes the second and saves it to the app's pictures folder. A PNG is
 * generated in the cache dir and posted with a dream. Its stored address then feeds both gallery
 * entries, so paging, liking and saving all load a real file from the rig's server.
 */
package com.dordetro.jue.ui.dream

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.gallery.model.GalleryImage
import com.app.base.BaseApplication
import com.app.base.net.RxHttp
import com.app.base.ui.activity.ActivityImageGallery
import com.dordetro.health2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w360dp-h800dp")
// pictures are decoded for real (the save goes through MediaStore)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    private val rig = DreamRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun pagesLikeAndSave() {
        // a dream with a photo, as the post screen uploads it
        val app = BaseApplication.getApplication()
        val png = File(app.cacheDir, "dream.png")
        // A 40×30 solid blue bitmap is enough for the decoder; PNG ignores the quality value of
        // 100.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        RxHttp.postForm("https://www.server.example/sleepUp/api/publish/dreamMsg")
            .addParam("oneLabelId", 1).addParam("anonymity", 1).addParam("article", "梦见蓝色的海")
            .addFile("image", listOf(png.path)).execute(Any::class.java)
        // Keeps what follows the server address in the stored imageUrl, or the whole value when
        // that address is absent, and puts the rig server's address in front.
        val url = rig.server.url() + rig.server.posts().last().imageUrl.substringAfter(rig.server.url())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Both entries point at the same file; they differ only by position.
        val images = arrayListOf(GalleryImage().apply { imageUrl = url }, GalleryImage().apply { imageUrl = url })
        val intent = Intent(app, ActivityImageGallery::class.java)
            .putExtra("intent_extra_images", images)
            .putExtra("intent_extra_is_zoomable", true)
            .putExtra("intent_extra_show_like", true)
            .putExtra("intent_extra_show_save", true)
        // The extras turn on zoom and the like and save controls; the indicator starts at 1 / 2.
        val gallery = Robolectric.buildActivity(ActivityImageGallery::class.java, intent).setup().get()
        val indicator = gallery.findViewById<TextView>(R.id.tv_image_indicator)
        assertEquals("1 / 2", indicator.text.toString())
        gallery.imagePager.currentItem = 1
        // Setting currentItem updates the indicator only after the looper runs.
        waitFor { indicator.text.toString() == "2 / 2" }

        val like = gallery.findViewById<TextView>(R.id.tv_like)
        like.performClick()
        // The like count shows 1 and the flag lands on the image at the current page, index 1.
        assertEquals("1", like.text.toString())
        assertTrue(gallery.images[1].liked)

        gallery.findViewById<View>(R.id.tv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Save Successful" }
        // The save writes into Pictures, under a folder named after the app, and exactly one file
        // is expected there.
        val saved = File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name))
        assertEquals(1, saved.listFiles()!!.size)
    }
}
