/*
 * Handles the next control by calling the gallery's reset method.
 */
package app.gallery;

import android.view.View;

import app.gallery.model.GalleryImage;

import com.app.base.ui.activity.ActivityImageGallery;

public class GalleryNextClickListener implements View.OnClickListener {

    public final ActivityImageGallery gallery;

    public GalleryNextClickListener(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // currentIndex must be a valid index into images, because this lookup runs before reset.
        final GalleryImage current = gallery.images.get(gallery.currentIndex);
        gallery.reset();
    }
}
