/*
 * Runs process-wide setup once at startup: it stores a private preferences handle, turns logging
 * off, installs pass-through HTTP hooks, sets up analytics from manifest metadata, registers for
 * push when enabled, and wires DeviceManager. Push registration and device auto-connect both read
 * AppConfigHolder.getConfig().
 */
package com.dordetro.health2

import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.base.net.RxHttpPlugins
import com.dordetro.health2.comn.observer.AppLifecycleObserver
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import app.ui.res.AppContext
import com.app.base.BaseApplication
import app.util.LogUtils as AppLog
import core.health.app.common.ble.DeviceCallback
import core.health.app.common.manager.AppConfigHolder
import core.health.app.common.manager.PushManager
import core.health.app.common.manager.PushRegisterCallback
import core.health.app.common.user_now_country
import core.health.device.DeviceManager
import core.health.device.ble.BleServiceHelper
import d.h.a.b.b.n.a
import m.v.s_2

class MyApplication : BaseApplication() {

    @JvmField
    val lock : Any = Object()

    //程序的生命周期，和常见的Activity生命周期不一样
    /**
     * 程序启动的时候自动执行，对整个应用程序进行初始化的操作
     */
    override fun onCreate() {
        super.onCreate()

        s_2.a_4 = AppContext.context.getSharedPreferences("brainUp", MODE_PRIVATE)

        //关闭debug模式
        AppLog.enabled = false

        // Both hooks return their input unchanged, so requests and responses pass through as they
        // are.
        RxHttpPlugins.setRequestFunc { originRequest ->
            originRequest
        }
        RxHttpPlugins.setResponseFunc { response ->
            response
        }

        a.b_3 = { this }

        //友盟初始化
        val parami = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // Analytics init is skipped when the manifest has no metadata, yet the page-collection
        // mode and log flag below are still set.
        if (parami.metaData != null) {
            val appKey = parami.metaData.getString("UMENG_APPKEY")
            val appSecret = parami.metaData.getString("UMENG_MESSAGE_SECRET")
            val channel = parami.metaData.getString("UMENG_CHANNEL")
            AppLog.log("UMManager --> appKey=$appKey, channel=$channel")
            UMConfigure.init(applicationContext, appKey, channel, 1, appSecret)
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)


        // 消息推送初始化
        if (AppConfigHolder.getConfig().msgNotification) {
            PushManager.pushAgent = PushAgent.getInstance(applicationContext)
            PushManager.pushAgent!!.register(PushRegisterCallback())
        }

        // With the country set to "cn", SplashActivity.navigateToNext picks LoginActivity unless
        // the value is changed later.
        user_now_country = "cn"

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())


        DeviceManager.dataHandler = { }
        DeviceManager.eventHandler = { }
        // The auto-connect flag is read from config once, here at startup.
        DeviceManager.config = BleServiceHelper("BrainUp", AppConfigHolder.getConfig().autoConnectDevice)
        DeviceManager.callback = DeviceCallback()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


}
