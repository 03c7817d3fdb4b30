package app.ui

import android.content.Context
import app.image.ImageLoader

class CacheClearTask(private val context: Context?) : Runnable {
    override fun run() {
        // context must be non-null when run, or this throws NullPointerException.
        ImageLoader.get(context!!).clearDiskCache()
    }
}
