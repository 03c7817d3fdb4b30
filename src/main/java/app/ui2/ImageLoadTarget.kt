package app.ui2

import android.graphics.drawable.Drawable
import b.f.a.q.j.c_2
import b.f.a.q.k.b_2

class ImageLoadTarget(private val callback: (loadFinished: Boolean, drawable: Drawable?) -> Unit) : c_2<Drawable>() {
    // Delivers the loaded drawable
    override fun b(resource: Drawable, transition: b_2<in Drawable>?) {
        callback.invoke(true, resource)
    }

    // Reports a finished load without a drawable
    override fun c(drawable: Drawable?) {
        callback.invoke(true, null)
    }

    /**
     * The placeholder is ignored; the callback hears only about finished loads.
     */
    override fun i(placeholder: Drawable?) {
    }
}
