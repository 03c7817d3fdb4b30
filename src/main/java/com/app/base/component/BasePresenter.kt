/*
 * Base MVP presenter that listens to a lifecycle owner, with each annotated method receiving one
 * lifecycle event, from ON_CREATE through ON_DESTROY, and logging it. onCreate asks the view for
 * its activity and stores it in baseAct. baseAct is lateinit, so reading it before ON_CREATE has
 * fired throws.
 */
package com.app.base.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.base.BaseActivity
import app.util.LogUtils

/**
 * MVP的Presenter基类
 *
 * @property iView BaseView
 */
open class BasePresenter(private val iView: BaseView) : LifecycleObserver {
    companion object {
        private val TAG: String = BasePresenter::class.java.simpleName
    }

    /**
     *持有当前Activity的引用
     */
    lateinit var baseAct: BaseActivity<*>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // The !! throws a NullPointerException if the view returns no activity at creation time,
        // so getBaseActivity must be ready by ON_CREATE.
        baseAct = iView.getBaseActivity()!!
        LogUtils.LoggerInfo(TAG, "onCreate()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        LogUtils.LoggerInfo(TAG, "onDestroy()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        LogUtils.LoggerInfo(TAG, "onPause()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtils.LoggerInfo(TAG, "onResume()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        LogUtils.LoggerInfo(TAG, "onStart()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        LogUtils.LoggerInfo(TAG, "onStop()")
    }

    /**
     * Contract the presenter's view provides: loading display control and the host activity.
     */
    interface BaseView {
        //显示加载中
        fun showLoading(isShow: Boolean)

        //取消加载框
        fun dismissLoading()

        //获取Activity的上下文对象
        fun getBaseActivity(): BaseActivity<*>?
    }
}
