/*
 * Glide calls transform with the target size. The crop fills that size first, and then the corners
 * are rounded on the cropped bitmap, so the curves sit at the visible edges.
 */
package app.music

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transform: centre-crops the picture to the target size, then rounds its corners with
 * [radius] px.
 */
class CornerCenterCropTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk-cache key includes the radius, so results for different radii never share a
        // cache entry. For example, radius 12 adds the class name followed by 12 to the digest.
        messageDigest.update("app.music.CornerCenterCropTransform$radius".toByteArray())
    }

    /**
     * equals and hashCode also depend on the radius, since Glide compares transformations when it
     * reuses memory-cache entries.
     */
    override fun equals(other: Any?): Boolean = other is CornerCenterCropTransform && other.radius == radius

    override fun hashCode(): Int = "app.music.CornerCenterCropTransform".hashCode() * 31 + radius
}
