/*
 * Runnable that stores enabled in dataReady. When true, it sets status 5 and restarts monitoring.
 * When false, it sets status 6, hides progress and shows the unavailable notice.
 */
package app.eeg

import com.dordetro.eeg.EegService

internal class SetSleepStateTask(private val service: EegService, private val enabled: Boolean) : Runnable {
    override fun run() {
        service.dataReady = enabled
        if (enabled) {
            service.setStatus(5)
            service.restartMonitoring()
        } else {
            service.setStatus(6)
            service.dismissProgressDialog()
            service.showServiceUnavailable(false)
        }
    }
}
