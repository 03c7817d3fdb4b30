/*
 * Click handler that sends the gallery's back-button action to its onBackPressed, so the on-screen
 * back control behaves exactly like the system back key.
 */
package app.gallery;

import android.view.View;

import com.app.base.ui.activity.ActivityImageGallery;

public class GalleryBackClickListener implements View.OnClickListener {

    public final ActivityImageGallery gallery;

    public GalleryBackClickListener(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.onBackPressed();
    }
}
