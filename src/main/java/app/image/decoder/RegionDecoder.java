/*
 * Reads rectangular parts of an image from a Uri: init comes first and returns a Point, then
 * decodeRegion takes a Rect and sample size, and recycle comes last.
 */
package app.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface RegionDecoder {
    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    Bitmap decodeRegion(Rect region, int sampleSize);

    boolean isReady();

    void recycle();
}
