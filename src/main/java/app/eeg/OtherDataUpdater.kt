/*
 * Wraps a service so its updateOtherData can be used as a FloatArray function.
 */
package app.eeg

import com.dordetro.eeg.EegService

internal class OtherDataUpdater(private val service: EegService) : (FloatArray) -> Unit {
    override fun invoke(data: FloatArray) {
        service.updateOtherData(data)
    }
}
