/*
 * Startup sequence run in a coroutine after the service connects. It shows progress, waits a
 * second, sends command "C" and sets status 4. When BrainWaveManager.enabled is false it restarts
 * monitoring and hides progress. Otherwise it initialises the parser at once if data is ready. If
 * data is not ready and mobile data is connected, it asks the user to reconnect or continue;
 * without mobile data it initialises directly.
 */
package app.eeg

import app.ui.res.AppContext
import app.util.DialogHelper
import app.util.isMobileConnected
import com.dordetro.eeg.EegService
import kotlinx.coroutines.delay

internal suspend fun EegService.serviceConnectCoroutine() {
    showProgress(getString(R.string.text_connecting_service))
    delay(1000)
    sendCommand("C", onSuccess = {})
    setStatus(4)

    if (BrainWaveManager.enabled) {
        if (!dataReady) {
            // An already visible prompt ends the call, so dialogs do not stack.
            if (promptDialog?.isShowing == true) return
            val switchNetworks: () -> Unit = { deviceManager.reconnect() }
            val `continue`: () -> Unit = { parser.initialize() }
            promptDialog = if (isMobileConnected()) {
                val application = AppContext.application
                DialogHelper.createDialog(
                    content = application.getString(R.string.text_switch_networks_hint),
                    cancelable = false,
                    negativeBtnClickListener = { _, _ -> switchNetworks() },
                    positiveBtnText = application.getString(R.string.text_continue),
                    positiveBtnClickListener = { _, _ -> `continue`() }
                )
            } else {
                `continue`.invoke()
                // promptDialog is cleared when no prompt is needed.
                null
            }
        } else {
            parser.initialize()
        }
    } else {
        restartMonitoring()
        dismissProgressDialog()
    }
}
