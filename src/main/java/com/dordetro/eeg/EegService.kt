package com.dordetro.eeg

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.res.AppContext
import app.util.DialogHelper
import app.util.LogUtils
import app.dialog2.ProgressDialog
import app.eeg.BrainWaveManager
import app.eeg.CommandCallback
import app.eeg.DataDispatchTask
import app.eeg.EegCallback
import app.eeg.EnableDataAction
import app.eeg.FinishOnClickListener
import app.eeg.impTestCoroutine
import app.eeg.ImpTestTimeoutTask
import app.eeg.MonitorEeg
import app.device.eeg.R
import app.eeg.ReconnectClickListener
import app.eeg.serviceConnectCoroutine
import app.eeg.SetSleepStateTask
import app.eeg.startParseCoroutine
import app.eeg.StopClickListener
import app.eeg.stopParseCoroutine
import app.eeg.UpdateOtherDataFunction
import app.ble.BleOperations
import app.impedance.ImpTestDialog
import com.dordetro.eeg.parse.IEegParser
import com.dordetro.eeg.parse.ImpParser
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * Function: Service for connecting to a brainwave device and providing brainwave data.
 */
class EegService : Service(), BleOperations.DataCallback, IEegParser.Callback {

	private var progressDialog: ProgressDialog? = null

	private var connectDialog: AlertDialog? = null

	internal var promptDialog: AlertDialog? = null

	internal var waitDialog: ImpTestDialog? = null

	@Volatile
	private var monitoring = false

	private var bluetoothConnected = false

	internal var dataReady = false

	// Binder returned to clients that bind to this service.
	private var binder: EegBinder? = null

	// WifiLock
	private var wifiLock: WifiManager.WifiLock? = null

	private var wakeLock: PowerManager.WakeLock? = null

	// Impedance detection
	@Volatile
	var impTestMode: Boolean = false

	private val scope: CoroutineScope = MainScope() + CoroutineName("EegService")

	/**
	 * The handler uses the looper of the thread that constructs the service.
	 */
	internal val handler = Handler()

	/**
	 * Construction fails if BrainWaveManager.deviceState is null.
	 */
	internal val deviceManager: BleOperations = BrainWaveManager.deviceState!!

	internal val impParser: ImpParser = ImpParser()

	val callbacks: MutableList<EegCallback> = ArrayList()

	internal var signalLevel = -1

	private var status = -1

	internal val timeoutRunnable = ImpTestTimeoutTask(this)

	/**
	 * Receives ACTION_SET_FOREGROUND_SERVICE, which AppLifecycleObserver sends: in the background the
	 * service runs in the foreground so the headband link is kept, back in the foreground it leaves it.
	 */
	private val foregroundReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			setForegroundService(intent.getBooleanExtra(EXTRA_SET_FOREGROUND_SERVICE, false))
		}
	}

	/**
	 * Add callback listener.
	 *
	 * @param eegServiceCallback Callback listener.
	 */
	fun addCallback(eegServiceCallback: EegCallback) {
		// Repeated registration is ignored so each callback receives every event once.
		if (!callbacks.contains(eegServiceCallback)) {
			callbacks.add(eegServiceCallback)
		}
	}

	/**
	 * Notify the callbacks of the signal level of the brain wave device.
	 */
	fun notifySignalChanged() {
		// A level of -1 means no valid reading has arrived yet, so nothing is reported.
		if (signalLevel != -1) {
			for (item in callbacks) {
				item.onStatus(signalLevel)
			}
		}
	}

	/**
	 * Check if the brain wave device is connected.
	 *
	 * @param isConnectBluetooth Whether to start scanning for the Bluetooth device. The default value is false.
	 * @param showPrompt Whether to show a prompt for unconnected devices. The default value is true.
	 * @return `true` if connected, otherwise `false`.
	 */
	fun ensureConnected(isConnectBluetooth: Boolean = false, showPrompt: Boolean = true): Boolean {
		if (!bluetoothConnected) {
			dismissConnectDialog()

			// With scanning requested, the prompt is skipped. The outcome of the scan arrives
			// later through onError.
			if (isConnectBluetooth) {
				setStatus(1)
				deviceManager.startScan()
				return false
			}

			if (showPrompt) {
				// Without a foreground activity no prompt is shown, but the method still reports
				// not connected.
				val activity: Activity = AppContext.currentActivity() ?: return false
				connectDialog = DialogHelper.createDialog(activity,
					content = getString(R.string.text_unconnected_device_hint),
					cancelable = false,
					negativeBtnClickListener = FinishOnClickListener(activity),
					positiveBtnText = getString(R.string.text_connect_now),
					positiveBtnClickListener = ReconnectClickListener(this))
			}

			return false
		}

		return true
	}

	/**
	 * Reset the connection state of the service.
	 */
	fun resetState() {
		bluetoothConnected = false
		dataReady = false
		monitoring = false

		deviceManager.reconnect()

		val items = BrainWaveManager.devices

		for (item in items) {
			val parser: IEegParser = item.parser
			parser.release()
		}
	}

	/**
	 * Clean up the connection state of the device.
	 */
	fun cleanupConnection() {
		dismissConnectDialog()
		dismissProgressDialog()

		waitDialog?.run {
			dismiss()
			waitDialog = null
		}

		MonitorEeg.dialog?.run {
			dismiss()
			MonitorEeg.dialog = null
		}

		promptDialog?.run {
			dismiss()
			promptDialog = null
		}

		deviceManager.disconnect()
	}

	/**
	 * Dismiss the progress dialog box.
	 */
	fun dismissProgressDialog() {
		dismissConnectDialog()
		progressDialog?.run {
			dismiss()
			progressDialog = null
		}
	}

	/**
	 * Dismiss the connection dialog box.
	 */
	fun dismissConnectDialog() {
		connectDialog?.run {
			dismiss()
			connectDialog = null
		}
	}

	/**
	 * Get the parser.
	 *
	 * @return Parser.
	 */
	val parser: IEegParser
		get() = BrainWaveManager.deviceModel.parser.apply {
			setEegParserCallback(this@EegService)
		}

	/**
	 * Start connecting to the device.
	 */
	fun startConnecting() {
		if (BrainWaveManager.enabled) {
			showProgress(getString(R.string.text_connecting_service))
			setStatus(4)
			parser.initialize()
		}
	}

	/**
	 * Start the server-side part of a sleep-help session: wave parsing, then sleep help.
	 */
	fun start() {
		launchInScope {
			startParseCoroutine()
			if (!parser.startSleepHelp()) {
				LogUtils.error("RemoteServer异常！请检查网络（startSleepHelp）")
			}
		}
	}

	/**
	 * Enter (with a notification) or leave the foreground state.
	 */
	fun setForegroundService(foreground: Boolean) {
		if (foreground) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				(getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
					NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
			}
			val notification = NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.eeg_text_foreground_service))
				.setOngoing(true)
				.build()
			startForeground(NOTIFICATION_ID, notification)
		} else {
			stopForeground(true)
		}
	}

	override fun onBind(intent: Intent?): IBinder? = binder

	override fun onCreate() {
		super.onCreate()

		binder = EegBinder(this)

		deviceManager.setDataCallback(this)

		LocalBroadcastManager.getInstance(this)
			.registerReceiver(foregroundReceiver, IntentFilter(ACTION_SET_FOREGROUND_SERVICE))

		// Both locks are held for the whole service lifetime and released only in onDestroy. They
		// keep Wi-Fi and the CPU awake while the screen is off.
		wifiLock = applicationContext.getSystemService(Context.WIFI_SERVICE).let {
			if (it is WifiManager) {
				it.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "base::wifiLock").also { wifiLock ->
					wifiLock.acquire()

					LogUtils.debug("wifiLock --> acquire")
				}
			} else {
				null
			}
		}

		wakeLock = applicationContext.getSystemService(POWER_SERVICE).let {
			if (it is PowerManager) {
				(getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "base::powerWakeLock").apply {
					acquire()

					LogUtils.debug("powerWakeLock --> acquire")
				}
			} else {
				null
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		LogUtils.debug("EegService onDestroy")

		// Queued handler tasks are removed before teardown so none of them runs against a reset
		// service.
		handler.removeCallbacksAndMessages(null)

		LocalBroadcastManager.getInstance(this).unregisterReceiver(foregroundReceiver)

		resetState()
		cleanupConnection()

		stopForeground(true)

		wifiLock?.release()
		wakeLock?.release()

		scope.cancel()
	}

	/**
	 * Display the progress dialog box.
	 *
	 * @param message Progress message.
	 */
	fun showProgress(message: String) {
		if (progressDialog == null) {
			// Without a current activity nothing is shown. A later call will try to create the
			// dialog again.
			val activity: Activity = AppContext.currentActivity() ?: return
			progressDialog = ProgressDialog(activity)
		}

		// ProgressDialog shows its message field when it is created.
		progressDialog!!.message = message

		progressDialog!!.show()
	}

	/**
	 * Display unavailable service prompt.
	 *
	 * @param cancelable Whether the dialog box is cancelable.
	 */
	fun showServiceUnavailable(cancelable: Boolean) {
		DialogHelper.createDialog(content = getString(R.string.text_service_unavailable_hint),
			cancelable = cancelable,
			title = if (cancelable) null else "",
			positiveBtnText = getString(R.string.text_reconnect),
			positiveBtnClickListener = StopClickListener(this))
	}

	/**
	 * Restart monitoring brainwave data.
	 */
	fun restartMonitoring() {
		if (BrainWaveManager.deviceModel.isFiltered) {
			if (BrainWaveManager.autoConnect) {
				if (!monitoring) {
					// Before monitoring is enabled, this waits for the connection instead. The
					// early return leaves the progress dialog up.
					launchInScope { waitForConnection() }
					return
				}

				setStatus(8)

				sendCommand("b", ::startMonitorEegData)
			} else {
				// Filtered devices without auto-connect only set the flag and do not send the "b"
				// command.
				monitoring = true
			}
		} else {
			monitoring = true
			setStatus(8)

			sendCommand("b", ::startMonitorEegData)
		}

		dismissProgressDialog()
	}

	/**
	 * Stop the impedance test.
	 *
	 * @param isStart Whether to also send the "Z" command to the device.
	 */
	suspend fun stopTesting(isStart: Boolean) {
		withContext(context = Dispatchers.Default) {
			// The timeout is cancelled first so it cannot fire against a test that has already
			// been stopped.
			handler.removeCallbacks(timeoutRunnable)

			parser.stopImpTest()

			if (isStart) {
				// A failed "Z" send is deliberately ignored.
				sendCommand("Z", onFail = {})
			}
		}
	}

	/**
	 * Wait for the device connection.
	 *
	 * @param timeout The timeout in milliseconds, defaults to `15 * 1000L`.
	 */
	suspend fun waitForConnection(timeout: Long = 15 * 1000L) {
		withContext(context = Dispatchers.Default) {
			impTestCoroutine(timeout)
		}
	}

	fun launchInScope(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit) {
		scope.launch(context, block = block)
	}

	/**
	 * Send a command to the device.
	 *
	 * @param command Command to send.
	 * @param onSuccess Callback for a successful command send.
	 * @param onFail Callback for a failed command send.
	 */
	fun sendCommand(command: String, onSuccess: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
		deviceManager.sendCommand(command, BrainWaveManager.deviceModel.bleInfo.writeUUID, CommandCallback(onFail, this, onSuccess))
	}

	/**
	 * Start monitoring the EEG data.
	 */
	fun startMonitorEegData() {
		val enableDataAction = EnableDataAction(this)

		MonitorEeg.reset()

		// The watchdog: after 12 s without data the data is enabled again.
		MonitorEeg.start(enableDataAction)

		val updater = UpdateOtherDataFunction(this)

		// A new updater is built on each call; it compares equal by service, so it is added once.
		if (!MonitorEeg.dataListeners.contains(updater)) {
			MonitorEeg.dataListeners.add(updater)
		}
	}

	/**
	 * Update the signal strength.
	 *
	 * @param waveData The brainwave data.
	 */
	fun updateSignalLevel(waveData: FloatArray) {
		val value = waveData[3]

		// Only readings from 0 to 5 inclusive at index 3 update the level, and the fraction is
		// truncated, so 3.7 becomes 3. waveData must have at least four entries.
		if (value in 0f..5f) {
			signalLevel = waveData[3].toInt()

			notifySignalChanged()
		}
	}

	/**
	 * Set the connection state.
	 *
	 * @param newStatus New connection state.
	 */
	fun setStatus(newStatus: Int) {
		// Callbacks hear only real transitions, so repeating the current status is a no-op. Status
		// codes are delivered through onError.
		if (status != newStatus) {
			status = newStatus

			LogUtils.debug("EegService status=$status")

			for (item in callbacks) {
				item.onError(status)
			}
		}
	}

	override fun onDataReceived(byte: ByteArray) {
		// Three-byte packets are treated as device events and handed to the handler thread. Every
		// other length is treated as wave or impedance data.
		if (byte.size == 3) {
			// Handle Bluetooth event data on the main thread.
			handler.post(DataDispatchTask(this, byte))
			return
		}

		// This reduces to "!enabled || dataReady". While BrainWaveManager is enabled, packets are
		// dropped until dataReady is set.
		if (!BrainWaveManager.enabled || (BrainWaveManager.enabled && dataReady)) {
			if (monitoring) {
				// Send the brainwave data to the parser for parsing.
				parser.sendEegData(byte)

				// Store wave data.
				MonitorEeg.storeData(byte)

				// Process brainwave data.
				for (item in callbacks) {
					item.onEegData(byte)
				}
			} else if (impTestMode) {
				// Send the impedance pass value, decoded from hex, to the parser.
				impParser.getImpPassValue().let { value ->
					if (TextUtils.isEmpty(value)) {
						null
					} else {
						ByteArray(value!!.length / 2).also {
							for (i in it.indices) {
								it[i] = value.substring(i * 2, i * 2 + 2).toInt(16).toByte()
							}
						}
					}
				}?.let { parser.sendImpData(it) }
			} else {
				// Packets that parseImpStatus does not recognise are dropped and never reach the
				// parser.
				impParser.parseImpStatus(byte) ?: return

				// Send the impedance status data to the parser for parsing.
				parser.sendImpData(byte)
			}
		}
	}

	override fun onError(state: Int, message: String) {
		when (state) {
			101 -> {
				showProgress(getString(R.string.text_connecting_bluetooth_hint))
			}

			2 -> {
				dismissProgressDialog()
			}

			102 -> {
				// The connected flag is set before the status change so listeners reacting to
				// status 2 see the device as connected.
				bluetoothConnected = true

				BrainWaveManager.countCallback(1)

				Toast.makeText(this, R.string.text_device_connect_success_hint, Toast.LENGTH_SHORT).show()

				LogUtils.debug("设备连接成功");

				dismissConnectDialog()
				dismissProgressDialog()

				scope.launch {
					serviceConnectCoroutine()
				}
				setStatus(2)
			}

			105 -> {
				BrainWaveManager.countCallback(5)
			}

			1 -> {
				showProgress(getString(R.string.text_scanning_bluetooth_devices_hint))
			}

			103 -> {
				BrainWaveManager.countCallback(4)

				Toast.makeText(this, R.string.text_device_disconnected_hint, Toast.LENGTH_SHORT).show()

				LogUtils.debug("设备断开")

				cleanupConnection()

				MonitorEeg.reset()

				MonitorEeg.dataListeners.remove(UpdateOtherDataFunction(this))

				// Parsing is stopped, then the test, then the state is reset, in that order and
				// off the main thread.
				launchInScope {
					withContext(context = Dispatchers.Default) {
						stopParseCoroutine()
					}

					stopTesting(false)
					resetState()
				}

				setStatus(3)
			}

			else -> {
				dismissProgressDialog()
			}
		}
	}

	override fun callImpResult(impResult: String) {
		LogUtils.debug("后端阻抗结果impResult:$impResult")

		for (item in callbacks) {
			item.onImpResult(impResult)
		}

		// "stop" ends the impedance test. Monitoring is set before the status so that incoming
		// data is routed to the parser.
		if ("stop" == impResult) {
			monitoring = true

			BrainWaveManager.countCallback(2)

			launchInScope {
				stopTesting(false)
			}

			waitDialog?.run {
				dismiss()
				waitDialog = null
			}

			setStatus(8)

			if (BrainWaveManager.autoConnect) {
				sendCommand("b", ::startMonitorEegData)
			}
		}
	}

	override fun callServerEnabled(enabled: Boolean) {
		handler.post(SetSleepStateTask(this, enabled))
	}

	override fun callWaveList(waveList: List<Float>) {
		for (item in callbacks) {
			item.onWaveData(waveList)
		}
	}

	/**
	 * Binder that gives bound clients access to the service.
	 */
	class EegBinder(val service: EegService) : Binder()

	companion object {
		const val ACTION_SET_FOREGROUND_SERVICE = "com.dordetro.jue.action.ACTION_SET_FOREGROUND_SERVICE"
		const val EXTRA_SET_FOREGROUND_SERVICE = "setForegroundService"
		private const val CHANNEL_ID = "eeg_service"
		private const val NOTIFICATION_ID = 1001
	}
}
