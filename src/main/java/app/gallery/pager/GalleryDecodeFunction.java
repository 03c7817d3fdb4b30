/*
 * RxJava map step that turns an image URL into an ImageDecodeResult. It resolves a local file path
 * and marks the image as animated when Movie can decode it.
 */
package app.gallery.pager;

import android.graphics.Movie;

import app.gallery.model.ImageDecodeResult;

import io.reactivex.functions.Function;

public class GalleryDecodeFunction implements Function<Object, Object> {

    public final GalleryPagerAdapter pager;

    public GalleryDecodeFunction(GalleryPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public Object apply(Object imageUrl) {
        final String url = (String) imageUrl;
        final ImageDecodeResult result = new ImageDecodeResult();
        try {
            // Blocking Glide download; the adapter schedules this map on the io scheduler.
            result.path = GalleryPagerAdapter.resolveImagePath(pager, pager.context, url);
            // A file that decodes as a Movie is treated as an animated image
            if (Movie.decodeFile(result.path) != null) {
                result.decoded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
