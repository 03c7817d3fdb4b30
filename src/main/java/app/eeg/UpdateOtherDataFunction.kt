package app.eeg

import com.dordetro.eeg.EegService

/**
 * 将新数据交给 EegService.updateOtherData 处理
 */
class UpdateOtherDataFunction(private val service: EegService) : (FloatArray) -> Unit {
    override fun invoke(newData: FloatArray) {
        // The array is passed on as received, not copied.
        service.updateOtherData(newData)
    }
}
