/*
 * Contract for turning a content Uri into a whole Bitmap; package-lookup and I/O failures
 * propagate to the caller.
 */
package app.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public interface BitmapDecoder {
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
