/*
 * Works like startParseCoroutine: status 10 is set only on success, and a failure is logged before
 * false is returned.
 */
package app.eeg

import app.util.LogUtils
import com.dordetro.eeg.EegService

/**
 * 停止脑电波解析协程
 * 调用解析器停止脑电波解析，并返回结果
 *
 * @return true=成功, false=失败
 */
suspend fun EegService.stopParseCoroutine(): Boolean {
    val success = this.parser.stopParseEeg()
    if (success) this.setStatus(10)
    else {
        LogUtils.error("RemoteServer异常！请检查网络（stopGetWave）")
    }
    return success
}
