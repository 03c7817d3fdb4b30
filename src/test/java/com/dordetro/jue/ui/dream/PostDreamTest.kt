/*
 * Covers PostDreamActivity's posting flow and its photo pick through the PictureSelector picker.
 * The first test picks a planet, types text with a '#' pair, adds an emoticon and posts. It then
 * checks the server's last post and that one local broadcast went out. The second test serves one
 * photo through Gallery, a ContentProvider registered under MediaStore's authority, grants the
 * media permissions, and carries the picker's selection back to the post screen. The
 * windows-visible property is set in the constructor, before any activity is built, and is cleared
 * after each test because system properties outlive the test instance.
 */
package com.dordetro.jue.ui.dream

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ContentResolver
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.CancellationSignal
import android.provider.MediaStore
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.BaseApplication
import com.dordetro.health2.R
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dordetro.jue.ui.post.PostDreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ThreadPoolExecutor
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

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
        // Counts ACTION_POST_DREAM broadcasts; exactly one is expected for the single post.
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
        // The selected tag's index confirms that the click chose child 1.
        assertEquals(1, b.flowLayoutPlanet.selectedTags[0].index)
        // typing an opening '#' adds the closing one and puts the cursor between them
        b.edtDream.append("梦见自己在飞")
        b.edtDream.append("#")
        assertEquals("梦见自己在飞##", b.edtDream.text.toString())
        // Inserting at selectionStart puts 天空 between the two '#', which proves where the cursor
        // was left.
        b.edtDream.text!!.insert(b.edtDream.selectionStart, "天空")
        assertEquals("梦见自己在飞#天空#", b.edtDream.text.toString())
        // A single ForegroundColorSpan marks the one '#…#' topic.
        assertEquals(1, b.edtDream.text!!.getSpans(0, b.edtDream.length(), ForegroundColorSpan::class.java).size)
        // one emoticon
        b.tvEmoticons.performClick()
        waitFor { b.rvEmoticons.childCount > 0 }
        // Child 2 of the emoticon list is the one that the server later stores as emojiCode 3.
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

    @Test
    fun aPhotoOfThePhonesGalleryIsPickedForThePost() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "IMG_0001.jpg")
        // An 8x8 JPEG whose path, size and name the Gallery provider reports.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        Gallery.photo = photo
        // Registering Gallery under MediaStore.AUTHORITY sends the picker's MediaStore queries to
        // it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Both the older storage permissions and READ_MEDIA_IMAGES are granted, so the picker's
        // permission check passes on either side of that split.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val post = Robolectric.buildActivity(PostDreamActivity::class.java).setup().get()
        post.binding.tvPhoto.performClick()
        waitFor { shadowOf(post).peekNextStartedActivity() != null }
        // The picker is built from the intent that the post screen started.
        val picker = Robolectric.buildActivity(PictureSelectorWeChatStyleActivity::class.java,
            shadowOf(post).nextStartedActivity).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.picture_recycler)
        waitFor { grid.childCount == 1 }
        // the photo fills its square cell, the check sits at its corner
        val cell = grid.getChildAt(0)
        assertEquals(cell.width, cell.findViewById<View>(R.id.ivPicture).width)
        val check = cell.findViewById<View>(R.id.tvCheck)
        // The check sits top right, with its left edge past half the width and its bottom edge
        // above half the height.
        assertTrue(check.left > cell.width / 2 && check.bottom < cell.height / 2)
        cell.findViewById<View>(R.id.btnCheck).performClick()
        // the picker's page loads end first: each one's result cancels every task of the io pool, the pick's own included
        val io = PictureThreadUtils.getIoPool() as ThreadPoolExecutor
        waitFor { check.isSelected && io.activeCount == 0 && io.queue.isEmpty() }
        // One more idle runs main-thread work that the pool posted before the picker's confirm
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(R.id.picture_right).performClick()
        waitFor { post.binding.tvPhotoCount.text == "1" }
        assertTrue(post.imagePath != null)
    }
}

/** The phone's gallery holding one photo, answering the picker's queries as MediaStore does. */
class Gallery : ContentProvider() {
    /**
     * The test sets photo before the provider is set up; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object { lateinit var photo: File }
    // one page with the photo, then nothing past it
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?) =
        photos(projection, args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.endsWith(" 0") != false)
    /**
     * The selection-based query always returns the photo row.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        photos(projection, true)
    /**
     * Columns follow projection order, or all known columns when projection is null; a requested
     * column the map lacks yields null. For the Bundle query, a missing limit or one ending " 0"
     * (the first page) gets the row, while one ending " 60" gets an empty cursor, which ends the
     * picker's paging.
     */
    private fun photos(projection: Array<String>?, withPhoto: Boolean): Cursor {
        val values = mapOf("_id" to 1L, "_data" to photo.path, "mime_type" to "image/jpeg", "width" to 8, "height" to 8,
            "_size" to photo.length(), "bucket_id" to 1L, "bucket_display_name" to "Camera", "_display_name" to photo.name)
        val columns = projection ?: values.keys.toTypedArray()
        return MatrixCursor(columns).apply { if (withPhoto) addRow(columns.map { values[it] }) }
    }
    /**
     * Returning true reports the provider as loaded.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes change nothing: insert returns no Uri, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
