/*
 * Stores bitmaps that Glide hands to a CustomTarget, with all the work done synchronously in
 * onResourceReady. Success is tracked in res, which starts false and becomes true when the JPEG
 * write and the MediaStore insert finish without an IOException, or when the file already exists.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import android.provider.MediaStore
import app.ui.res.AppContext
import app.util.LogUtils
import app.util.AppUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dordetro.health2.R
import com.app.base.ui.activity.ActivityImageGallery
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Receives the decoded Bitmap in onResourceReady, writes it as a JPEG under the app's pictures
 * folder, then shows "Save Successful" or "Save Failed" on the gallery screen.
 */
class ImageSaver(private val gallery: ActivityImageGallery) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        var res = false
        // The name is a millisecond timestamp, so two saves in the same millisecond share a name
        // and the second one reports success without writing anything.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        AppContext.application.let { context ->
            val picturesFolder =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return@let
            val storePath = picturesFolder.path + File.separator + context.getString(R.string.app_name) + File.separator
            val appDir = File(storePath)
            if (!appDir.exists()) {
                // The mkdirs result is not checked; if the folder is still missing,
                // FileOutputStream throws FileNotFoundException, an IOException, which reaches the
                // catch and reports failure.
                appDir.mkdirs()
            }
            val file = File(appDir, fileName)
            if (!file.exists()) {
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    if (!resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw IOException("Bitmap compress returned false")
                    }
                    // Its returned URI is not used; an IOException here still marks the save as
                    // failed even though the file was already written.
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        file.absolutePath, fileName, context.packageName
                    )
                    res = true
                } catch (e: IOException) {
                    LogUtils.errorWithThrowable("saveImageToLocal error", e)
                    res = false
                } finally {
                    // Runs after both success and failure; fos is still null when the stream
                    // constructor threw.
                    AppUtils.closeQuietly(fos)
                }
            } else {
                // An image already stored under this name counts as saved
                res = true
            }
        }
        if (res) {
            AppUtils.toast(gallery, "Save Successful")
        } else {
            AppUtils.toast(gallery, "Save Failed")
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
