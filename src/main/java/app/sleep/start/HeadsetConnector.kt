/*
 * Finds and bonds a Bluetooth headset whose expected name comes from a stored setting. startScan
 * checks that an adapter exists and is enabled, derives headsetName, and reports through callback
 * at once if a device with that name is already bonded. Otherwise it registers
 * BluetoothEventReceiver, starts discovery and schedules ConnectTimeoutTask after scanTimeout. The
 * receiver reads and writes headsetName, bondedDevice and dialog, and calls stopScan and
 * dismissDialog. disconnect stops the scan, closes the dialog, unregisters the receiver and
 * removes the bond of bondedDevice.
 */
package app.sleep.start

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.widget.Toast
import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.util.LogUtils
import com.dordetro.health2.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import java.lang.reflect.Method

class HeadsetConnector(internal val activity: AppCompatActivity, val callback: ((isBonded: Boolean, hint: String) -> Unit)? = null) {

    companion object {
        val TAG = HeadsetConnector::class.java.simpleName
    }

    /**
     * Null on hardware without Bluetooth; startScan then only shows a toast.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * Set from the bonded set in startScan or by the receiver when a matching device is found;
     * disconnect clears it only when removing the bond succeeds.
     */
    var bondedDevice: BluetoothDevice? = null

    // 头戴的名字
    var headsetName: String? = null

    private val receiver = BluetoothEventReceiver(this)

    /**
     * Stops repeated startScan calls from registering twice, and stops disconnect from
     * unregistering a receiver that was never registered.
     */
    var receiverRegistered = false

    /**
     * Handler() binds to the Looper of the thread that builds this object, so the connector must
     * be created on a thread with a Looper, such as the main thread.
     */
    private val handler: Handler = Handler()

    /**
     * Milliseconds: 30 * 1000 = 30000, so the timeout task runs thirty seconds after discovery
     * starts.
     */
    var scanTimeout: Long = 30 * 1000L

    // 提示dialog
    internal var dialog: AlertDialog? = null


    @SuppressLint("MissingPermission")
    fun startScan() {
        if (bluetoothAdapter == null) {// 设备不支持蓝牙
            val toast = Toast.makeText(activity, R.string.text_not_support_devices_hint, Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        // 检查蓝牙是否打开，没打开就提示打开
        if (!bluetoothAdapter.isEnabled) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Returns without scanning; this call does not start discovery after the user enables
            // Bluetooth.
            activity.startActivityForResult(intent, 10000)
            return
        }
        // 从配置里获取蓝牙名称
        val bleDeviceName = AppUtils.getString("auto_connect_device_name", "")
        LogUtils.infoWithTag(TAG, "bleDeviceName:$bleDeviceName")
        // Example: on KS2, a stored "BrainUp70B-01" becomes "BrainUp70A-01"; on other models,
        // "BrainUp80B" becomes "SleepUpA". Names without those parts are kept unchanged.
        headsetName = if (BrainWaveManager.deviceModel === EegDeviceType.KS2) {
            bleDeviceName.replace("BrainUp70B", "BrainUp70A")
        } else {
            bleDeviceName.replace("BrainUp80B", "SleepUpA")
        }
        if (headsetName == null) {
            LogUtils.error("$TAG mHeadsetName cannot be null!")
            return
        }
        // 检查是否已经配对
        val bondedDevices: Set<BluetoothDevice>? = bluetoothAdapter.bondedDevices
        // An already-bonded device with the exact name ends the flow through the callback, without
        // registering the receiver or starting discovery.
        if (!bondedDevices.isNullOrEmpty()) {
            for (device in bondedDevices) {
                if (device.name == headsetName) {
                    bondedDevice = device
                    LogUtils.debugWithTag(TAG, "已配对：mBluetoothDevice=${device.name}")
                    callback?.invoke(true, "已配对: ${bondedDevice?.name}")
                    return
                }
            }
        }
        if (!receiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

            // 蓝牙配对广播
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
            activity.registerReceiver(receiver, intentFilter)
            receiverRegistered = true
        }
        // 没配对过，那就扫描配对
        LogUtils.debugWithTag(TAG, "未配对：开始搜索蓝牙......")

        // 取消当前后续操作
        stopScan()

        // 开启搜索
        bluetoothAdapter.startDiscovery()
        // 设置扫描超时任务
        handler.postDelayed(ConnectTimeoutTask(this), scanTimeout)
    }



    @SuppressLint("MissingPermission", "SoonBlockedPrivateApi")
    fun disconnect() {
        // Discovery and the timeout are stopped first, so no new broadcast or timeout acts on the
        // connector while it is being torn down.
        stopScan()
        // 关闭提示dialog
        dismissDialog()
        if (receiverRegistered) {
            activity.unregisterReceiver(receiver)
            receiverRegistered = false
        }


        if (bondedDevice == null) return
        try {
            // removeBond is not part of the public BluetoothDevice API, so it is found by
            // reflection. Any failure is only logged, and bondedDevice is kept.
            val method: Method = bondedDevice!!.javaClass.getMethod("removeBond")
            method.invoke(bondedDevice)
            LogUtils.debug("$TAG, disconnect: ${bondedDevice!!.name}")
            // 置空设备
            bondedDevice = null
        } catch (e: Exception) {
            LogUtils.error("$TAG, Removing bond has been failed. ${e.message}")
        }
    }


    fun dismissDialog() {
        // Does nothing to a dialog when none is held; clearing the field makes later calls skip
        // it.
        dialog?.dismiss()
        dialog = null
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        LogUtils.debugWithTag(TAG, "stopScan")
        bluetoothAdapter?.cancelDiscovery()
        // Passing null removes every pending callback and message on this handler, including the
        // scan timeout.
        handler.removeCallbacksAndMessages(null)
    }
}
