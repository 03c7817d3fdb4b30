/*
 * Obtains the application from BaseApplication once, when the object is first used, and exposes it
 * under several types. currentActivity returns the top activity only while it is still alive, and
 * logs which case occurred.
 */
package app.ui.res

import android.app.Activity
import android.app.Application
import app.util.AppUtils
import app.util.LogUtils
import com.app.base.BaseApplication

object AppContext {

    @JvmField
    val application: Application = BaseApplication.getApplication()

    val context: Application get() = application

    /**
     * The cast throws ClassCastException if the application is not a BaseApplication.
     */
    val instance: BaseApplication get() = application as BaseApplication

    /**
     * This reads the application again instead of the cached field, but both come from the same
     * getter.
     */
    fun currentActivity(): Activity? = (BaseApplication.getApplication() as BaseApplication).let {
        val act = it.topActivity
        if (act != null) {
            val isActRunning = AppUtils.isAlive(act)
            LogUtils.debug("getTopActivity() -> isActRunning=$isActRunning")
            // The returned activity is the one just checked as running.
            if (isActRunning) act
            else null
        } else {
            LogUtils.debug("getTopActivity() -> null")
            null
        }
    }

}
