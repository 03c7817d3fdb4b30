/*
 * Subscribes to notifications on the read characteristic named by the current device model. It
 * looks that characteristic up in manager.gattService, enables local notification with
 * setCharacteristicNotification, and then writes the enable value into the characteristic's
 * configuration descriptor. It needs bluetoothGatt and gattService from a completed service
 * discovery.
 */
package app.ble

import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID
import app.eeg.BrainWaveManager
import app.util.LogUtils

class EnableNotificationCoroutine(private val manager: BleTransport) {
    /**
     * 启用Notification
     */
    fun enableNotification(): Boolean? {
        // Only the connection is checked, so a null gattService still throws at the !! below.
        if (manager.bluetoothGatt == null) {
            return false
        }
        val readCharacteristic = manager.gattService!!.getCharacteristic(
            BrainWaveManager.deviceModel.bleInfo.readUUID
        ) ?: run {
            // A read characteristic missing from the service is reported through updateState with
            // code 104.
            manager.updateState(
                104, "registerDataChange --> readCharacteristic is null!"
            )
            return false
        }
        //开启该characteristic的通知功能
        val notificationResult =
            manager.bluetoothGatt!!.setCharacteristicNotification(readCharacteristic, true)
        LogUtils.debug("${BleTransport.CLASS_NAME} --> notificationResult=$notificationResult")
        // Only the client characteristic configuration descriptor gets the enable value; its write
        // result is not checked.
        for (index in readCharacteristic.descriptors.indices) {
            val descriptor = readCharacteristic.descriptors[index]
            LogUtils.debug("${BleTransport.CLASS_NAME} --> Descriptor uuid:${descriptor.uuid}")
            if (descriptor.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                manager.bluetoothGatt!!.writeDescriptor(descriptor)
            }
        }
        // Every path returns a non-null value. The result reflects only
        // setCharacteristicNotification, because the descriptor write completes later through the
        // GATT callback.
        return notificationResult
    }
}
