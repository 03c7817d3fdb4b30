/*
 * Toggles the like state of the gallery's current image and shows the new count on the like
 * button.
 */
package app.gallery;

import android.view.View;

import app.gallery.model.GalleryImage;

import com.app.base.ui.activity.ActivityImageGallery;

public class GalleryLikeClickListener implements View.OnClickListener {

    public final ActivityImageGallery gallery;

    public GalleryLikeClickListener(ActivityImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        final GalleryImage current = gallery.images.get(gallery.currentIndex);
        if (current != null) {
            // Toggle the like state and update the counter shown on the like view
            boolean liked = gallery.liked ^= true;
            // Starts from the stored count of this image, so each image keeps its own tally.
            gallery.likeCount = current.likeCount;
            gallery.likeButton.setSelected(liked);
            if (gallery.liked) {
                gallery.likeButton.setText(String.valueOf(++gallery.likeCount));
            } else {
                // Example: a count of 4 liked becomes 5 and shows 5. Unliking from 5 shows 4.
                // Unliking from 1 reaches 0 and shows the word Like instead of a number.
                gallery.likeButton.setText(--gallery.likeCount != 0 ? "" + gallery.likeCount : "Like");
            }
            current.liked = gallery.liked;
            // Written back to the image and stored again at the same index so the list keeps the
            // new state.
            current.likeCount = gallery.likeCount;
            gallery.images.set(gallery.currentIndex, current);
        }
    }
}
