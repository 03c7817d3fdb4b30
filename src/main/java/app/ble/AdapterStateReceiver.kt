/*
 * Reacts to Bluetooth adapter state broadcasts by logging each transition. Only on the on state
 * does it do more: it unregisters the receiver held in manager.locationReceiver, clears that
 * field, and calls manager.setAutoConnect(false). EnableBluetoothListener is where the shown code
 * registers it, after asking the adapter to enable, so it serves as a one-time wait for the
 * adapter to come on.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.res.AppContext
import app.util.LogUtils

/**
 * 监听蓝牙适配器的状态变化
 */
class AdapterStateReceiver(private val manager: BleTransport) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra defaults to 0, which matches no branch here, so nothing happens.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_OFF -> LogUtils.debugWithTag(BleTransport.CLASS_NAME, "蓝牙已经关闭。")

                    BluetoothAdapter.STATE_TURNING_OFF -> LogUtils.debugWithTag(BleTransport.CLASS_NAME, "蓝牙正在关闭...")
                    BluetoothAdapter.STATE_ON -> {
                        LogUtils.debugWithTag(BleTransport.CLASS_NAME, "蓝牙已经打开。")
                        manager.locationReceiver?.run {
                            AppContext.context.unregisterReceiver(this)
                            // Clearing the field lets EnableBluetoothListener register a fresh
                            // receiver on a later tap.
                            manager.locationReceiver = null
                        }
                        manager.setAutoConnect(false)
                    }

                    BluetoothAdapter.STATE_TURNING_ON -> LogUtils.debugWithTag(BleTransport.CLASS_NAME, "蓝牙正在打开...")
                }
            }
        }
    }

}
