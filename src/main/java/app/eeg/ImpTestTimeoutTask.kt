/*
 * Runnable that sets the service's impTestMode to true and logs that the impedance test exceeded
 * its limit.
 */
package app.eeg

import app.util.LogUtils
import com.dordetro.eeg.EegService

internal class ImpTestTimeoutTask(private val service: EegService) : Runnable {
    override fun run() {
        service.impTestMode = true
        LogUtils.infoWithTag("mImpTestTimeoutRun", "阻抗测试超过15s")
    }
}
