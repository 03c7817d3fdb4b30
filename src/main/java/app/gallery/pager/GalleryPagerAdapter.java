/*
 * Builds ViewPager pages for a list of images, each loaded off the main thread. instantiateItem
 * creates a container holding a white, centered progress bar and a ZoomImageView. It then starts
 * an RxJava chain: the URL is resolved to a file path and checked for animation on the io
 * scheduler, then bound on the main thread by GalleryPageBinder. Each chain's Disposable is stored
 * under its page view, so destroyItem can stop the load when the page is removed.
 */
package app.gallery.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.gallery.model.GalleryImage;
import app.util.AppUtils;
import app.ui.touch.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class GalleryPagerAdapter extends PagerAdapter {

    /**
     * Used for views, Glide requests and the activity-finishing checks in the binder and fallback.
     */
    public Context context;
    public List<GalleryImage> images = new ArrayList<>();
    /**
     * Applied to every ZoomImageView this adapter creates.
     */
    public boolean zoomEnabled;
    /**
     * Pending loads keyed by the page view returned from instantiateItem.
     */
    private final Map<Object, Disposable> pageLoads = new HashMap<>();

    public GalleryPagerAdapter(Context context, List<GalleryImage> images, boolean zoomEnabled) {
        super();
        this.context = context;
        this.images = images;
        this.zoomEnabled = zoomEnabled;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GalleryImage item = images.get(position);
        //Drop null images
        if (item != null && !TextUtils.isEmpty(item.imageUrl)) {
            RelativeLayout layout = new RelativeLayout(context);
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);

            // The spinner is 50 dp square, converted to pixels for the current screen density.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    AppUtils.dp2px(context, 50.0F), AppUtils.dp2px(context, 50.0F));

            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(progressBar, param);

            ZoomImageView view = new ZoomImageView(context);
            view.setZoomEnabled(zoomEnabled);

            // Resolution blocks on Glide, so the map runs on the io scheduler while binding
            // happens on the main thread. Failures go to GalleryErrorConsumer.
            Disposable load = Observable
                    .just(item.imageUrl)
                    .map(new GalleryDecodeFunction(GalleryPagerAdapter.this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GalleryPageBinder(GalleryPagerAdapter.this, view, progressBar, layout),
                            new GalleryErrorConsumer(GalleryPagerAdapter.this));
            // Saved under the page so a page destroyed before its image arrives can cancel the
            // pending load.
            pageLoads.put(layout, load);
            container.addView(layout, -1, -1);
            return layout;
        } else {
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is also its key object, so identity comparison is enough.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Disposing stops a load still in flight, so it no longer binds into a removed page.
        Disposable load = pageLoads.remove(object);
        if (load != null) {
            load.dispose();
        }
        container.removeView((RelativeLayout) object);
    }

    /**
     * Returns a local file path for a page source, waiting on Glide's future until the file is
     * ready. It must not be called on the main thread. Any path containing http is downloaded as a
     * URL, and any other non-numeric text is loaded as a file. Example: /sdcard/a.gif is treated
     * as a file, while 123 is loaded through Glide as resource id 123.
     */
    public static String resolveImagePath(GalleryPagerAdapter adapter, Context context, String path) throws InterruptedException, ExecutionException {
        String finalPath;
        if (path.contains("http") || path.contains("https")) {
            finalPath = Glide.with(context)
                    .downloadOnly().load(path)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getPath();
        } else {
            boolean isResId = false;
            try {
                // Only tests whether the text is numeric; the parsed value itself is discarded.
                Double.parseDouble(path);
                isResId = true;
            } catch (NumberFormatException ignored) {
            }

            if (!isResId) { //File path
                finalPath = Glide.with(context)
                        .downloadOnly().load(new File(path))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getPath();
            } else {
                // A numeric path is loaded as a resource id
                finalPath = Glide.with(context)
                        .download(Integer.valueOf(path))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get().getPath();
            }
        }
        return finalPath;
    }
}
