/*
 * Relays start and stop lifecycle events to the shared listeners list once this object is
 * registered as an observer. ON_STOP calls onBackground2 and ON_START calls onForeground2 on each
 * listener, in the order they were added.
 */
package com.app.base.common.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * app生命周期管理
 */
object AppLifecycle :LifecycleObserver{

    interface LifecycleListener{
        public fun onBackground2()

        fun onForeground2()
    }

    abstract class ListenerAdapter:LifecycleListener


    /**
     * This is a plain, unsynchronized ArrayList that callers change directly, so changing it
     * during dispatch would break the loop.
     */
    val listeners= arrayListOf<LifecycleListener>()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun  onBackground(){
        if (listeners.isNotEmpty()){
            for (listener in listeners) {
                listener.onBackground2()
            }
        }

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
   fun onForeground(){
        if (listeners.isNotEmpty()){
            for (listener in listeners) {
                listener.onForeground2()
            }
        }
    }

}
