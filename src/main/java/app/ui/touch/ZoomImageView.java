/*
 * A zoomable large-image view that adds only constructors and a listener base class to
 * SubsamplingScaleImageView. Both constructors pass straight to the parent.
 */
package app.ui.touch;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 可缩放的大图（SubsamplingScaleImageView）。
 */
public class ZoomImageView extends SubsamplingScaleImageView {

    /**
     * 图片事件监听，只需覆写关心的方法；图片解码失败时回调 {@link #onLoadFailed}。
     */
    public static class ImageEventListener extends DefaultOnImageEventListener {
        @Override
        public void onImageLoadError(Exception e) {
            onLoadFailed(e);
        }

        /**
         * Empty by default, so a listener that ignores failures needs no override.
         */
        public void onLoadFailed(Exception e) {
        }
    }

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
