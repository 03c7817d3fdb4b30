/*
 * When run, this clears Glide's disk image cache. Glide requires that call to be made off the main
 * thread, and a null context throws at the !!.
 */
package app.ui

import android.content.Context
import com.bumptech.glide.Glide

class CacheClearTask(private val context: Context?) : Runnable {
    override fun run() {
        Glide.get(context!!).clearDiskCache()
    }
}
