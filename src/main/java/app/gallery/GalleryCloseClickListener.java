/*
 * Click handler for the close control; it takes the same onBackPressed path as the back button, so
 * closing and going back act identically.
 */
package app.gallery;

import android.view.View;

import com.app.base.ui.activity.ActivityImageGallery;

public class GalleryCloseClickListener implements View.OnClickListener {

    public final ActivityImageGallery gallery;

    public GalleryCloseClickListener(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.onBackPressed();
    }
}
