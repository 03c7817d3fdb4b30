/*
 * Equality and hashCode come from service alone, so calling remove() with a fresh instance drops
 * the one already registered.
 */
package app.eeg

import com.dordetro.eeg.EegService

/**
 * 将新数据交给 EegService.updateSignalLevel 处理；按 service 判等，同一服务只注册一次
 */
data class UpdateOtherDataFunction(private val service: EegService) : (FloatArray) -> Unit {
    override fun invoke(newData: FloatArray) {
        service.updateSignalLevel(newData)
    }
}
