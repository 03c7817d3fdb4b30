/*
 * Starts saving the current image by asking for write-storage permission. Once the permission
 * result arrives, GallerySaveCallback takes over.
 */
package app.gallery;

import android.view.View;

import app.music.PermissionHelper;

import com.app.base.ui.activity.ActivityImageGallery;

public class GallerySaveClickListener implements View.OnClickListener {

    public final ActivityImageGallery gallery;

    public GallerySaveClickListener(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // One PermissionHelper is created lazily and kept on the gallery, so later clicks reuse
        // it.
        if (gallery.pendingTask == null) {
            gallery.pendingTask = new PermissionHelper(gallery);
        }

        // A fresh callback per click reads the current index only when the result arrives.
        gallery.pendingTask.request(new GallerySaveCallback(gallery), "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
