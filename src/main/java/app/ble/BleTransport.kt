/*
 * Runs the headset link on one main-looper handler: GATT callbacks and most public calls post
 * their work to BleHandler. That way scanning, connected, bluetoothGatt and gattService change in
 * a single order. A connection goes through these steps: scan, auto-match of the saved name or a
 * pick from the dialog, connectDevice, service discovery, MTU request, then notification enable.
 * Each step is started from the previous step's callback. Commands are keyed by their text in
 * BleHandler.pendingCommands and finish when the write acknowledgement carrying the same bytes
 * comes back. Notifications skip the handler and go straight to the data callback.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat
import app.eeg.BrainWaveManager
import app.ui.res.AppContext
import app.util.AppUtils
import app.util.LogUtils
import com.dordetro.health2.R
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * 脑电设备的蓝牙（BLE）连接：扫描名称以 namePrefixes 开头的设备，自动连接上次的设备或由用户选择，
 * 打开 GATT、设置 MTU、开启数据通知，写入指令，状态码经 DataCallback.onError 报给 EegService
 * （1 扫描中，2 扫描结束，101 连接中，102 已连接，103 已断开，104 通知特征不存在，105 连接失败）。
 */
class BleTransport(private val namePrefixes: Array<String>, private var autoConnect: Boolean) : BleOperations {

    companion object {
        const val CLASS_NAME = "BleTransport"
        /**
         * Preference key under which connectDevice stores the last device name; savedDeviceName
         * reads it back for auto-connect.
         */
        const val KEY_DEVICE_NAME = "auto_connect_device_name"
        /**
         * A scan lasts 5000 ms, after which stopScanTask ends it and shows the result dialog.
         */
        private const val SCAN_PERIOD = 5000L
        /**
         * Each write schedules a WriteRetryTask 1000 ms later.
         */
        private const val WRITE_TIMEOUT = 1000L
    }

    /**
     * Null when the system has no BluetoothManager; startScan reports that case as scan end.
     */
    val bluetoothAdapter: BluetoothAdapter? =
        (AppContext.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    /**
     * Holds one entry per address, in the order found; it is cleared at the start of each scan.
     */
    val scannedDevices: MutableList<BluetoothDevice> = ArrayList()

    var currentDevice: BluetoothDevice? = null

    /**
     * Volatile so that a reference set by connectDevice or cleared on the handler is seen by
     * whichever thread reads it next.
     */
    @Volatile
    var bluetoothGatt: BluetoothGatt? = null

    var gattService: BluetoothGattService? = null

    var locationReceiver: BroadcastReceiver? = null

    private var dataCallback: BleOperations.DataCallback? = null

    private val handler = BleHandler()

    private var scanning = false

    /**
     * Set only by a successful STATE_CONNECTED; closeLink uses it to choose between disconnect and
     * close.
     */
    private var connected = false

    private var dialog: AlertDialog? = null

    /**
     * stopScan removes this task, so a scan that is cancelled early never opens the result dialog
     * later.
     */
    private val stopScanTask = Runnable { onScanFinished() }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            // Falls back to the advertised name; a device with no name at all is ignored.
            val name = device.name ?: result.scanRecord?.deviceName ?: return
            if (namePrefixes.none { name.startsWith(it) }) return
            if (scannedDevices.none { it.address == device.address }) {
                LogUtils.debugWithTag(CLASS_NAME, "发现设备：$name ${device.address}")
                scannedDevices.add(device)
            }
            // 自动连接上次连接过的设备
            if (autoConnect && scanning && name == savedDeviceName()) {
                connectDevice(device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.error("$CLASS_NAME --> 扫描失败：$errorCode")
            scanning = false
            // Removing the timer keeps onScanFinished from showing a device dialog after a failed
            // scan.
            handler.removeCallbacks(stopScanTask)
            updateState(2, "scan failed: $errorCode")
        }
    }

    val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtils.debugWithTag(CLASS_NAME, "onConnectionStateChange: status=$status, newState=$newState")
            // State is changed only inside the posted block, so it is ordered with sendCommand,
            // disconnect and the other handler work.
            handler.post {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true
                    gatt.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Every disconnected gatt is closed. Shared state is cleared only if it is
                    // still the current one, so a late disconnect from a connection replaced by
                    // connectDevice does not wipe the new link.
                    gatt.close()
                    if (bluetoothGatt == gatt) {
                        connected = false
                        bluetoothGatt = null
                        gattService = null
                        // Commands still waiting on this link are dropped without their callbacks
                        // being called.
                        handler.pendingCommands.clear()
                        updateState(103, "disconnected: status=$status")
                    }
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post {
                // Reads the model that connectDevice set before connecting.
                gattService = gatt.getService(BrainWaveManager.deviceModel.bleInfo.serviceUUID)
                if (status != BluetoothGatt.GATT_SUCCESS || gattService == null) {
                    updateState(105, "service not found: status=$status")
                    gatt.disconnect()
                } else if (!gatt.requestMtu(BrainWaveManager.deviceModel.bleInfo.mtu)) {
                    enableNotification()
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            LogUtils.debugWithTag(CLASS_NAME, "onMtuChanged: mtu=$mtu, status=$status")
            // Notifications are enabled whatever the MTU status is.
            handler.post { enableNotification() }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // The written bytes are turned back into a String, which must equal the
            // pendingCommands key for onWritten to match the write.
            val command = characteristic.value?.let { String(it) } ?: return
            handler.post { handler.onWritten(command, status == BluetoothGatt.GATT_SUCCESS) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // copyOf passes on an array that is separate from the characteristic's shared value
            // field.
            characteristic.value?.let { dataCallback?.onDataReceived(it.copyOf()) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            dataCallback?.onDataReceived(value)
        }
    }

    /**
     * 开始扫描设备：蓝牙未打开或定位未开启时先提示用户
     */
    override fun startScan() {
        // Posted so that a startScan issued by reconnect runs after the closeLink it queued first.
        handler.post {
            stopScan()
            dismissDialog()
            val adapter = bluetoothAdapter
            if (adapter == null) {
                toast(R.string.text_not_support_devices_hint)
                updateState(2, "bluetooth not supported")
                return@post
            }
            if (!adapter.isEnabled) {
                updateState(2, "bluetooth disabled")
                showDialog { setMessage(R.string.ble_text_bluetooth_off)
                    .setPositiveButton(R.string.ble_text_open, EnableBluetoothListener(this@BleTransport))
                    .setNegativeButton(R.string.text_cancel, null) }
                return@post
            }
            val locationManager = AppContext.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null && !LocationManagerCompat.isLocationEnabled(locationManager)) {
                updateState(2, "location disabled")
                showDialog { setMessage(R.string.ble_text_location_off)
                    .setPositiveButton(R.string.text_to_set, LocationSettingsListener(this@BleTransport))
                    .setNegativeButton(R.string.text_cancel, null) }
                return@post
            }
            // With no LE scanner the call ends without reporting any state.
            val scanner = adapter.bluetoothLeScanner ?: return@post
            scannedDevices.clear()
            scanning = true
            updateState(1, "scanning")
            scanner.startScan(scanCallback)
            // Schedules the end of this scan SCAN_PERIOD (5000 ms) from now.
            handler.postDelayed(stopScanTask, SCAN_PERIOD)
        }
    }

    private fun stopScan() {
        handler.removeCallbacks(stopScanTask)
        if (scanning) {
            scanning = false
            try {
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("$CLASS_NAME --> stopScan", e)
            }
        }
    }

    /**
     * 扫描结束：未发现设备时提示重试，否则由用户选择要连接的设备
     */
    private fun onScanFinished() {
        // Stops the scanner here as well, because this method runs when the timer fires.
        stopScan()
        updateState(2, "scan finished: ${scannedDevices.size}")
        if (scannedDevices.isEmpty()) {
            showDialog { setMessage(R.string.ble_text_no_device)
                .setPositiveButton(R.string.text_retry, RefreshDialogListener(this@BleTransport))
                .setNegativeButton(R.string.text_cancel, null) }
        } else {
            // ItemSelectListener and DeviceSelectListener share this ref; its initial 0 matches
            // the item checked by default.
            val selectedIndex = Ref.IntRef()
            // A device without a name shows as two spaces followed by its address.
            val names = scannedDevices.map { "${it.name ?: ""}  ${it.address}" }.toTypedArray()
            showDialog { setTitle(R.string.ble_text_choose_device)
                .setSingleChoiceItems(names, 0, ItemSelectListener(selectedIndex))
                .setPositiveButton(R.string.text_connect_now, DeviceSelectListener(this@BleTransport, selectedIndex))
                .setNeutralButton(R.string.text_retry, RefreshClickListener(this@BleTransport))
                .setNegativeButton(R.string.text_cancel, null) }
        }
    }

    /**
     * 连接设备：按名称确定设备型号，记住设备名称以便下次自动连接
     */
    fun connectDevice(device: BluetoothDevice) {
        stopScan()
        dismissDialog()
        val name = device.name ?: ""
        // The first type wins if one of its bleNames is a prefix of the name. For example,
        // bleNames ["AB"] matches the name "AB12", and an empty name matches no non-empty prefix.
        val model = BrainWaveManager.devices.firstOrNull { type -> type.bleNames.any { name.startsWith(it) } }
        if (model == null) {
            toast(R.string.ble_text_unsupported_device)
            updateState(105, "unsupported device: $name")
            return
        }
        // Must be set before connecting, because the GATT callbacks read its service UUID, MTU and
        // write UUID.
        BrainWaveManager.deviceModel = model
        AppUtils.putString(KEY_DEVICE_NAME, name)
        // Closes any earlier link first; if it later sends a disconnect callback, that callback is
        // ignored because the gatt differs.
        bluetoothGatt?.close()
        connected = false
        currentDevice = device
        updateState(101, "connecting $name")
        bluetoothGatt = ConnectGattCoroutine(this).connect()
        // On failure bluetoothGatt stays null and only 105 is reported.
        if (bluetoothGatt == null) updateState(105, "connectGatt failed")
    }

    private fun enableNotification() {
        // 102 is reported only when the result is exactly true.
        if (EnableNotificationCoroutine(this).enableNotification() == true) {
            updateState(102, "connected")
        }
    }

    fun updateState(code: Int, msg: String) {
        LogUtils.debugWithTag(CLASS_NAME, "updateState: $code, $msg")
        dataCallback?.onError(code, msg)
    }

    override fun sendCommand(command: String, target: UUID, callback: CommandCallback) {
        handler.post {
            val characteristic = gattService?.getCharacteristic(target)
            if (bluetoothGatt == null || characteristic == null) {
                LogUtils.error("$CLASS_NAME --> sendCommand: 设备未连接，command=$command")
                callback.onCommandResult(false, command, null)
                return@post
            }
            // The command text is the key, so sending the same text again replaces the earlier
            // callback.
            handler.pendingCommands[command] = callback
            // Resets the per-command counter that WriteRetryTask works from.
            handler.pendingWrites = 0
            handler.writeCommand(command, characteristic)
        }
    }

    override fun setDataCallback(callback: BleOperations.DataCallback) {
        dataCallback = callback
    }

    override fun disconnect() {
        handler.post {
            stopScan()
            dismissDialog()
            closeLink()
        }
    }

    override fun reconnect() {
        // Both calls post to the same handler, so closeLink runs before the scan starts.
        handler.post { closeLink() }
        startScan()
    }

    /**
     * 已连接时断开（断开结果经 gattCallback 报告 103），尚在连接中时直接关闭
     */
    private fun closeLink() {
        val gatt = bluetoothGatt ?: return
        // When connected, disconnect lets the GATT callback clean up and report 103. When still
        // connecting, the link is closed here and no 103 is reported.
        if (connected) {
            gatt.disconnect()
        } else {
            gatt.close()
            bluetoothGatt = null
            gattService = null
        }
    }

    /**
     * 蓝牙打开后（或本已打开）由 EnableBluetoothListener / AdapterStateReceiver 调用：记录设置并开始扫描
     */
    override fun setAutoConnect(enabled: Boolean) {
        // The new value applies to the next scan, which starts at once.
        autoConnect = enabled
        startScan()
    }

    /**
     * 数据中断（或指令失败）后重新开启数据：重新开启通知并再次发送 "b"
     */
    override fun enableData(enabled: Boolean) {
        handler.post {
            // Does nothing while there is no link or no discovered service.
            if (!enabled || bluetoothGatt == null || gattService == null) return@post
            EnableNotificationCoroutine(this).enableNotification()
            val write = gattService?.getCharacteristic(BrainWaveManager.deviceModel.bleInfo.writeUUID) ?: return@post
            // Skips the write while an earlier "b" is still pending, so repeated calls do not
            // queue duplicates.
            if (!handler.pendingCommands.containsKey("b")) {
                handler.pendingCommands["b"] = object : CommandCallback {
                    override fun onCommandResult(isOk: Boolean, command: String?, result: String?) {
                        LogUtils.debug("$CLASS_NAME --> enableData: $isOk")
                    }
                }
                handler.pendingWrites = 0
                handler.writeCommand("b", write)
            }
        }
    }

    private fun savedDeviceName(): String? = AppUtils.getString(KEY_DEVICE_NAME, null)

    private fun showDialog(build: AlertDialog.Builder.() -> AlertDialog.Builder) {
        // Without a current activity no dialog is shown, and the caller is not told.
        val activity = AppContext.currentActivity() ?: return
        // Non-cancelable, so the user can leave only through a button; the reference is kept for
        // dismissDialog.
        dialog = AlertDialog.Builder(activity).build().setCancelable(false).show()
    }

    private fun dismissDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }

    private fun toast(res: Int) {
        Toast.makeText(AppContext.context, res, Toast.LENGTH_SHORT).show()
    }

    /**
     * 在主线程上依次写入指令；每次写入后等待确认，超时由 WriteRetryTask 重写，三次后报告失败
     */
    inner class BleHandler : Handler(Looper.getMainLooper()) {

        /**
         * Insertion-ordered map from command text to the callback waiting for its write
         * acknowledgement.
         */
        val pendingCommands: MutableMap<String, CommandCallback> = LinkedHashMap()

        var pendingWrites = 0

        fun writeCommand(command: String, characteristic: BluetoothGattCharacteristic) {
            val gatt = bluetoothGatt ?: return
            // The characteristic's value holds the command bytes that onCharacteristicWrite later
            // reads back as the key.
            characteristic.value = command.toByteArray()
            // WRITE_TYPE_DEFAULT asks for a response from the device, and that response is what
            // fires onCharacteristicWrite.
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            val started = gatt.writeCharacteristic(characteristic)
            LogUtils.debug("$CLASS_NAME --> writeCommand: $command, started=$started")
            // A retry check is scheduled even when the write did not start, so a refused write is
            // tried again.
            postDelayed(WriteRetryTask(this, command, characteristic), WRITE_TIMEOUT)
        }

        fun onWritten(command: String, success: Boolean) {
            // A failed acknowledgement leaves the command pending for the retry task.
            if (!success) return
            // remove returns null for an unknown or already finished command, so each callback is
            // called at most once.
            pendingCommands.remove(command)?.let {
                pendingWrites = 0
                it.onCommandResult(true, command, null)
            }
        }
    }
}
