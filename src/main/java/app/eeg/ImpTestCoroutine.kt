/*
 * Starts an impedance test on the service. It clears impedance status, optionally arms a timeout
 * and sends "z". In the command's success callback it asks the parser to start the test off the
 * main thread, then posts UI changes back through handler.
 */
package app.eeg

import app.ui.res.AppContext
import app.impedance.ImpTestDialog
import app.util.LogUtils
import com.dordetro.eeg.EegService
import kotlinx.coroutines.coroutineScope
import org.jetbrains.anko.doAsync

/**
 * 阻抗检测任务：重置阻抗状态，发送 z 命令后开始阻抗检测
 */

suspend fun EegService.impTestCoroutine(stopDelayMillis: Long): Unit = coroutineScope {
    impParser.resetImpStatus()
    // A non-positive stopDelayMillis arms no timeout and leaves impTestMode unchanged. Removing
    // the callback first keeps only one timeout pending.
    if (stopDelayMillis > 0) {
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, stopDelayMillis)
        impTestMode = false
    }
    sendCommand("z", {
        doAsync {
            val success = parser.startImpTest()
            if (success) {
                handler.post {
                    setStatus(7)
                    // Reuses a dialog that is already showing; otherwise it opens ImpTestDialog
                    // only when a current activity exists.
                    if (waitDialog != null && waitDialog!!.isShowing) {
                        dismissProgressDialog()
                    } else {
                        AppContext.currentActivity()?.let {
                            waitDialog = ImpTestDialog(it, this@impTestCoroutine)
                            waitDialog!!.show()
                        }
                        dismissProgressDialog()
                    }
                }
            } else {
                handler.removeCallbacks(timeoutRunnable)
                LogUtils.error("RemoteServer 异常！请检查网络（startImpTest）")
                handler.post {
                    dismissProgressDialog()
                }
            }
        }
    })
}
