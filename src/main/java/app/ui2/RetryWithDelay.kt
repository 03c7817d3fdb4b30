/*
 * Runs block once, then retries it while it returns false, up to maxReTry more times, suspending 3
 * seconds before each retry. For example, maxReTry 2 gives at most three calls.
 */
package app.ui2

import app.util.LogUtils
import kotlinx.coroutines.delay

suspend fun retryWithDelay(block: suspend () -> Boolean, maxReTry: Int) {
    var ret = block()
    var tryCount = 0
    while (!ret && tryCount < maxReTry) {
        tryCount++
        LogUtils.debug("3s after launchAndRetry=$tryCount, thread=${Thread.currentThread().name}")
        delay(3000)
        ret = block()
    }
}
