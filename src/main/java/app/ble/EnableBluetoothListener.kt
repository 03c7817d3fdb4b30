/*
 * Dialog handler that turns the adapter on if it is off, and otherwise calls
 * manager.setAutoConnect(false) directly. When it enables the adapter, it registers an
 * AdapterStateReceiver, which makes the same call once the adapter reports on.
 */
package app.ble

import android.content.DialogInterface
import android.content.IntentFilter
import app.ui.res.AppContext
import app.util.LogUtils

class EnableBluetoothListener(private val manager: BleTransport) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        if (!manager.bluetoothAdapter!!.isEnabled) {
            // enable() only requests the change, and the logged result says whether the request
            // was accepted.
            val result = manager.bluetoothAdapter!!.enable()
            LogUtils.debugWithTag(BleTransport.CLASS_NAME, "请求打开蓝牙：$result")
            // The null check keeps repeated taps from registering a second receiver.
            if (manager.locationReceiver == null) {
                manager.locationReceiver = AdapterStateReceiver(manager)
                AppContext.context.registerReceiver(
                    manager.locationReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                )
            }
        } else {
            manager.setAutoConnect(false)
        }
    }
}
