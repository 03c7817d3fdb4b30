package app.gallery.pager;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for animated pages. It hides the page's progress bar when the GIF load finishes,
 * whether it worked or not. Both methods return false, so Glide goes on to place the result or the
 * error into the target as usual.
 */
public class GalleryImageRequestListener implements RequestListener<GifDrawable> {

    public final GalleryPageBinder holder;

    public GalleryImageRequestListener(GalleryPageBinder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException gre, Object o, Target<GifDrawable> target, boolean b) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean b) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
