/*
 * Fallback used when the ZoomImageView cannot show a page. It swaps in a plain ImageView that
 * Glide loads from the same path, and hides the page's progress bar once Glide finishes, whether
 * it succeeds or fails. Nothing is replaced if the owning activity is already finishing.
 */
package app.gallery.pager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.ui.touch.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GalleryImageLoadFallback extends ZoomImageView.ImageEventListener {

    public final GalleryPageBinder holder;
    public final String imageUrl;

    public GalleryImageLoadFallback(GalleryPageBinder holder, String imageUrl) {
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadFailed(Exception e) {
        e.printStackTrace();

        // Skips the fallback while the activity closes, so no new load or view is started for a
        // screen that is going away.
        if (holder.pager.context instanceof Activity && ((Activity) holder.pager.context).isFinishing()) {
            return;
        }

        // Fall back to a plain ImageView loaded by Glide
        ImageView loader = new ImageView(holder.pager.context);
        RequestBuilder<Drawable> builder = Glide.with(holder.pager.context).load(imageUrl);

        // Both callbacks only hide the spinner. Returning false lets Glide still set the drawable,
        // or the error result, on the target itself.
        builder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b2) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException gre, Object o, Target<Drawable> target, boolean b) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(loader);

        // Clears the page container, including the failed zoom view and the progress bar, then
        // adds the fallback so it fills the page. Minus one is MATCH_PARENT.
        holder.container.removeAllViews();
        holder.container.addView(loader, -1, -1);
    }
}
