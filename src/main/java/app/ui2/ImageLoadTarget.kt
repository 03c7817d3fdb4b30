/*
 * Provides a Glide target that reports the end of a load to one callback. It passes true with the
 * drawable on success, and true with null on failure.
 */
package app.ui2

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(private val callback: (loadFinished: Boolean, drawable: Drawable?) -> Unit) : CustomTarget<Drawable>() {
    // Delivers the loaded drawable
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback.invoke(true, resource)
    }

    // Reports a finished load without a drawable
    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.invoke(true, null)
    }

    /**
     * Clearing does not invoke the callback.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
