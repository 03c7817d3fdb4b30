package com.app.base

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Bundle

/**
 * The process's Application: keeps the instance and the activity on top (the last one created or
 * resumed that has not been destroyed since).
 */
open class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        lateinit var instance: BaseApplication
            private set

        @JvmStatic
        fun getApplication(): Application = instance
    }

    var topActivity: Activity? = null
        private set

    // The EEG service held while the app is in the foreground; cleared when it goes to the background.
    var serviceRef: Service? = null

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    fun currentActivity(): Activity? = app.ui.res.AppContext.currentActivity()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity === activity) topActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
