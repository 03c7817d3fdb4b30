/*
 * Suspend check that stops sleep help through the parser. On success it sets status 14 and returns
 * true; on failure it logs and returns false.
 */
package app.eeg

import app.util.LogUtils
import com.dordetro.eeg.EegService

suspend fun EegService.sleepHelpCheckCoroutine(): Boolean {
    return if (parser.stopSleepHelp()) {
        setStatus(14)
        true
    } else {
        LogUtils.error("RemoteServer异常！请检查网络（stopSleepHelp）")
        false
    }
}
