/*
 * A suspending wrapper that only calls the service's waitForConnection.
 */
package app.eeg

import com.dordetro.eeg.EegService

suspend fun EegService.startWaveCoroutine() {
    this.waitForConnection()
}
