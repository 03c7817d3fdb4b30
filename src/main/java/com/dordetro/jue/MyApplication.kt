/*
 * Sets up process-wide services when the app starts: logging off, the shared preferences store,
 * HTTP request and response hooks, the RxJava global error handler and a process lifecycle
 * observer. It then configures BrainWaveManager and registers two EEG device types that share one
 * parser.
 */
package com.dordetro.jue

import androidx.lifecycle.ProcessLifecycleOwner
import app.callback.BleStatusReporter
import app.callback.IsMainActivityPredicate
import app.callback.RequestDecorator
import app.callback.RxErrorHandler
import app.callback.TokenRefreshInterceptor
import app.eeg.socket.WebSocketEegParser
import app.session.UserSettingsHolder
import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.ble.BleTransport
import app.ui.res.AppContext
import com.app.base.BaseApplication
import app.util.LogUtils
import com.app.base.net.RxHttpPlugins
import app.util.AppUtils
import io.reactivex.plugins.RxJavaPlugins
import unnamed.AppLifecycleObserver

class MyApplication : BaseApplication() {
	@JvmField
	val lock = Any()

	override fun onCreate() {
		super.onCreate()
		LogUtils.enabled = false
		AppUtils.prefs = AppContext.context.getSharedPreferences("brainUp", MODE_PRIVATE)
		// HTTPリクエスト加工
		RxHttpPlugins.setRequestFunc(RequestDecorator(this))
		// HTTPレスポンスインターセプター添加
		RxHttpPlugins.setResponseFunc(TokenRefreshInterceptor(this))
		// グローバルエラーハンドラー設定
		RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE)
		ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

		BrainWaveManager.also {
			it.activityFilter = IsMainActivityPredicate
			it.countCallback = BleStatusReporter
			// The transport gets a name list holding BrainUp and the auto-connect setting, read
			// once here when it is built.
			it.deviceState = BleTransport(arrayOf("BrainUp"), UserSettingsHolder.getSettings().autoConnectDevice)
			// both device models share one parser instance
			val parser = WebSocketEegParser()
			// apply sets the parser on the KS2 and KS2S_MINI_C1 objects themselves; the contains
			// check adds only those not already in devices.
			arrayOf(
				EegDeviceType.KS2.apply { this.parser = parser },
				EegDeviceType.KS2S_MINI_C1.apply { this.parser = parser }
			).forEach { p ->
				if (!it.devices.contains(p)) it.devices.add(p)
			}
		}
	}
}
