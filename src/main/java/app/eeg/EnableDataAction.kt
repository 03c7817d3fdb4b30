/*
 * A reusable no-argument action that turns device data on through the given service's
 * deviceManager.
 */
package app.eeg

import com.dordetro.eeg.EegService

/**
 * 启用设备数据
 */
class EnableDataAction(private val service: EegService) : () -> Unit {
    override fun invoke() {
        service.deviceManager.enableData(true)
    }
}
