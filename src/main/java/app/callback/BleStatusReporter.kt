/*
 * Records a ble_device_status event from a numeric status, converted to Int, along with the
 * network connection state and type read at call time.
 */
package app.callback

import app.session.MonitorPointManager
import app.util.getNetworkType
import app.util.isNetworkConnected

object BleStatusReporter : (Number) -> Unit {
    override fun invoke(status: Number) {
        val statusInt = status.toInt()
        //上报设备连接状态
        MonitorPointManager.recordEvent("ble_device_status",
            hashMapOf("status" to statusInt, "networkConnected" to isNetworkConnected(),
                "networkType" to getNetworkType()))
    }
}
