/*
 * Runs after the storage-permission request. On a grant, it loads the current image's URL as a
 * Bitmap through Glide and hands the result to an ImageSaver target. On a denial nothing happens.
 */
package app.gallery;

import android.graphics.Bitmap;

import app.gallery.model.GalleryImage;
import app.music.PermissionHelper;
import app.util.AppUtils;

import com.app.base.ui.activity.ActivityImageGallery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GallerySaveCallback implements PermissionHelper.PermissionCallback {

    public final ActivityImageGallery gallery;

    public GallerySaveCallback(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPermissionResult(boolean result) {
        if (result) {
            final GalleryImage current = gallery.images.get(gallery.currentIndex);
            if (current == null) {
                // A missing entry at the current index reports failure to the user instead of
                // starting a load.
                AppUtils.toast(gallery, "Save Failed");
            } else {
                RequestBuilder<Bitmap> builder = Glide.with(gallery)
                        .asBitmap().load(current.imageUrl);
                // Glide runs the load, and the ImageSaver target receives the decoded bitmap.
                builder.into(new ImageSaver(gallery));
            }
        }
    }
}
