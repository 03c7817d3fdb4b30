/*
 * RxJava mapper that turns each timer tick into the shared MonitorEeg.lastInfo for the consumer.
 * It first checks whether the device has sent data within 12 seconds. It then marks the latest
 * packet as an error when its hex matches either of two fixed patterns.
 */
package app.eeg

import app.eeg.MonitorEeg.data
import app.eeg.MonitorEeg.lastInfo
import app.eeg.MonitorEeg.lastTime
import app.eeg.MonitorEeg.packetCount
import app.ui.res.AppContext
import app.util.AppUtils
import app.util.LogUtils
import io.reactivex.functions.Function
import org.jetbrains.anko.runOnUiThread

internal class ConnectionTimeoutChecker(private val errorFun: () -> Unit) : Function<Long, MonitorEeg.EegInfo> {

    override fun apply(l: Long): MonitorEeg.EegInfo {
        lastInfo.isError = false
        // On timeout, errorFun is posted to the UI thread. lastTime is also reset, so the next
        // timeout fires only after another 12 seconds.
        if (System.currentTimeMillis() - lastTime > 12000) {
            LogUtils.debug("MonitorEeg --> 设备超过12s未发送数据，可能出现假死，尝试断开重连...")
            AppContext.application.runOnUiThread { errorFun() }
            packetCount++
            lastTime = System.currentTimeMillis()
            data = null
            lastInfo.data = data
            // This returns with null data, so the consumer skips sample handling.
            return lastInfo
        }
        data.let {
            lastInfo.data = it
            if (it != null) {
                // substring(2) drops the first two hex characters before the comparison.
                val result = AppUtils.bytesToHex(it).substring(2)
                lastInfo.isError = result == "00000100000100000100000141424344454647"
                        || result == "00000000000000000000000000000000000000"
            }
        }
        return lastInfo
    }
}
