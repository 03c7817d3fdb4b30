/*
 * Main-thread consumer that puts a resolved image into its page. It receives the ImageDecodeResult
 * from GalleryDecodeFunction. A still image goes into the page's ZoomImageView, with
 * GalleryImageLoadFallback ready if that view fails. An animated image is loaded by Glide as a GIF
 * into a plain ImageView, with GalleryImageRequestListener hiding the spinner.
 */
package app.gallery.pager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.gallery.model.ImageDecodeResult;
import app.ui.touch.ImageSourceFactory;
import app.ui.touch.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import io.reactivex.functions.Consumer;

public class GalleryPageBinder implements Consumer<Object> {

    public final GalleryPagerAdapter pager;
    public final ProgressBar progressBar;
    public final ZoomImageView view;
    public final RelativeLayout container;

    public GalleryPageBinder(GalleryPagerAdapter pager, ZoomImageView view, ProgressBar progressBar, RelativeLayout container) {
        this.pager = pager;
        this.view = view;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    public void accept(Object result) {
        final ImageDecodeResult item = (ImageDecodeResult) result;
        // Ignores results that arrive after the activity began finishing.
        if (pager.context instanceof Activity && ((Activity) pager.context).isFinishing()) {
            return;
        }

        // An empty path means resolution failed upstream, so nothing is added and the spinner
        // stays.
        if (!TextUtils.isEmpty(item.path)) {
            if (!item.decoded) {
                // Installs the fallback before setting the image, so a failure from this load
                // reaches it.
                view.setOnImageEventListener(new GalleryImageLoadFallback(GalleryPageBinder.this, item.path));
                view.setImage(ImageSourceFactory.fromPath(item.path));
                // The view fills the page container on top of the centered progress bar.
                container.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                // Animated files bypass the zoom view; Glide decodes them as a GIF into a fresh
                // ImageView.
                ImageView loader = new ImageView(pager.context);

                RequestBuilder<GifDrawable> builder = Glide.with(pager.context)
                        .asGif();
                builder.load(item.path);

                builder.listener(new GalleryImageRequestListener(GalleryPageBinder.this)).into(loader);

                container.addView(loader, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
