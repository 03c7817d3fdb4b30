/*
 * Wraps a path or uri with SubsamplingScaleImageView's ImageSource.uri. The class cannot be
 * instantiated.
 */
package app.ui.touch;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * ZoomImageView 的图片来源。
 */
public final class ImageSourceFactory {

    private ImageSourceFactory() {
    }

    /**
     * 本地文件路径或 uri（file://、content://、asset 等）。
     */
    public static ImageSource fromPath(String path) {
        return ImageSource.uri(path);
    }
}
