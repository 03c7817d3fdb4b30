package app.gallery.pager;

import io.reactivex.functions.Consumer;

/**
 * Error handler for page loads; it prints the stack trace of whatever the pipeline emits.
 */
public class GalleryErrorConsumer implements Consumer<Throwable> {

    public GalleryErrorConsumer(GalleryPagerAdapter pagerAdapter) {
    }

    @Override
    public void accept(Throwable o) {
        o.printStackTrace();
    }
}
