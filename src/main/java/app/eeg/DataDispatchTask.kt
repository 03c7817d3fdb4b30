/*
 * Runnable that copies byte index 2, read as a signed int, into the service's signalLevel. It then
 * logs and notifies. bytes needs at least three elements.
 */
package app.eeg

import app.util.AppUtils
import app.util.LogUtils
import com.dordetro.eeg.EegService

internal class DataDispatchTask(private val service: EegService, private val bytes: ByteArray) : Runnable {
    override fun run() {
        service.signalLevel = bytes[2].toInt()
        LogUtils.debugWithTag("callData", "电量值${service.signalLevel}，${AppUtils.bytesToHex(bytes)}")
        service.notifySignalChanged()
    }
}
