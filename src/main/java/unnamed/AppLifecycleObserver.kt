/*
 * Records ON_START and ON_STOP of the observed lifecycle in MonitorPointManager, then broadcasts
 * the foreground-service flag: false when started and true when stopped.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.session.MonitorPointManager
import app.ui.res.AppContext
import app.util.AppUtils

class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        MonitorPointManager.recordAppState(true)

        //前台
        AppUtils.sendBroadcast(
            AppContext.application,
            Intent("com.dordetro.jue.action.ACTION_SET_FOREGROUND_SERVICE")
                .putExtra("setForegroundService", false)
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        MonitorPointManager.recordAppState(false)

        //后台
        AppContext.instance.serviceRef = null //清除服务实例

        AppUtils.sendBroadcast(
            AppContext.application,
            Intent("com.dordetro.jue.action.ACTION_SET_FOREGROUND_SERVICE")
                .putExtra("setForegroundService", true)
        )
    }
}
