/*
 * Follows the app process lifecycle. ON_START marks the shared ForegroundState as foreground and
 * passes an ACTION_SET_FOREGROUND_SERVICE intent with setForegroundService=false to a.A0. ON_STOP
 * marks it as background, clears the application's serviceRef and passes the same intent with
 * true.
 */
package com.dordetro.health2.comn.observer

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.res.AppContext
import com.app.base.BaseApplication
import d.h.a.b.b.n.a
import health.common.state.ForegroundState

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        ForegroundState.instance.setForeground(true)
        // 回到前台, 停止前台服务
        a.A0(AppContext.application, Intent("com.dordetro.health.action.ACTION_SET_FOREGROUND_SERVICE").putExtra("setForegroundService", false))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        // 当前进程不是前台进程
        ForegroundState.instance.setForeground(false)
        // 进入后台, 开启前台服务
        (BaseApplication.instance as BaseApplication).serviceRef = null
        a.A0(AppContext.application, Intent("com.dordetro.health.action.ACTION_SET_FOREGROUND_SERVICE").putExtra("setForegroundService", true))
    }
}
