/*
 * Waits a fixed time inside a coroutine and then resets the presenter's EEG service state.
 */
package app.sleep.start

import app.util.LogUtils
import app.util.isNetworkConnected
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 检查10分钟超时
 */
class NetTimeoutCheck(private val presenter: Kang2sStartPresenter) {

    /**
     * 600000 ms is 600 s. Cancelling the scope during the delay ends the call, so neither the log
     * nor the reset runs.
     */
    suspend fun check(scope: CoroutineScope) {
        delay(600000)
        LogUtils.error("mNetChangeObserver: timeout 10 minute: isConnected=${isNetworkConnected()}")
        if (scope.isActive) {
            presenter.eegService?.resetState()
        }
    }
}
