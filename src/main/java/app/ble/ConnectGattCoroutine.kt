/*
 * Opens the GATT connection to manager.currentDevice and routes every event to
 * manager.gattCallback. It picks the connectGatt overload by API level so that the LE transport is
 * requested wherever the platform allows it. autoConnect is passed as false, so the platform
 * attempts a direct connection. currentDevice must be set before the call, or the !! throws.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Build
import app.ui.res.AppContext

class ConnectGattCoroutine(private val manager: BleTransport) {
    /**
     * 真正的BLE连接逻辑
     */
    fun connect(): BluetoothGatt? {
        return when {
            // From API 26 the PHY is also fixed to the 1M mask.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                //android 8.0
                manager.currentDevice!!.connectGatt(
                    AppContext.context,
                    false,
                    manager.gattCallback,
                    BluetoothDevice.TRANSPORT_LE,
                    BluetoothDevice.PHY_LE_1M_MASK //定义本机支持的蓝牙PHY，可指定1MPHY、2MPHY或CodedPHY模式
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                manager.currentDevice!!.connectGatt(
                    AppContext.context, false, manager.gattCallback, BluetoothDevice.TRANSPORT_LE
                ) //指定使用LE连接
            }

            else -> {
                // Below API 23 no transport can be chosen, so the platform decides.
                manager.currentDevice!!.connectGatt(
                    AppContext.context, false, manager.gattCallback
                )
            }
        }
    }
}
