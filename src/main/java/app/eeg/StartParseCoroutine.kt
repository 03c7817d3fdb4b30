/*
 * Asks the parser to start EEG parsing; on success it sets status 9, otherwise it logs an error,
 * and either way it returns the result.
 */
package app.eeg

import app.util.LogUtils
import com.dordetro.eeg.EegService

suspend fun EegService.startParseCoroutine(): Boolean {
    val success = this.parser.startParseEeg()
    if (success) this.setStatus(9)
    else {
        LogUtils.error("RemoteServer异常！请检查网络（startGetWave）")
    }
    return success
}
