/*
 * Reacts to connectivity changes during sleep help, but only while the EEG service reports a
 * connection, checked without a prompt. Each change is recorded as a monitor event with the
 * connection state, network type and mobile-upload setting. Losing the network stops sleep help,
 * shows a non-cancelable notice and starts a network timeout check. Regaining it closes the
 * notice, cancels the check and resumes help, unless mobile data is in use without upload
 * permission.
 */
package app.sleep.start

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.session.MonitorPointManager
import app.session.UserSettingsHolder
import app.util.DialogHelper
import app.util.getNetworkType
import app.util.isMobileConnected
import com.dordetro.health2.R
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter
import kotlinx.coroutines.launch

class NetworkChangeObserver(private val presenter: Kang2sStartPresenter)
    : Observer<Boolean?> {
    override fun onChanged(connected: Boolean?) {
        if (presenter.eegService?.ensureConnected(showPrompt = false) != true) {
            return
        }
        MonitorPointManager.recordEvent("networkChange", hashMapOf<String, Any?>(
                "connected" to connected,
                "type" to getNetworkType(),
                "allowMobileNetUpload" to UserSettingsHolder.isAllowMobileNetUpload()
        ))
        // connected is asserted non-null, so a null value throws after the event is recorded.
        if (!connected!!) {
            presenter.stopSleepHelp()
            presenter.dialog = DialogHelper.createDialog(title = presenter.baseAct.getString(
                    R.string.text_prompt), content = presenter.baseAct.getString(
                    R.string.text_network_disconnected_hint), cancelable = false, negativeBtnText = "",
                    positiveBtnClickListener = DismissDialogListener(presenter))
            // The previous playJob is cancelled first so only one timeout check runs, tied to the
            // view's scope.
            presenter.playJob?.cancel()
            presenter.playJob = presenter.view.getScope().launch { NetTimeoutCheck(presenter).check(this) }
        } else {
            presenter.dialog?.dismiss()
            presenter.playJob?.cancel()
            // On mobile data without upload permission only the EEG service is reset
            if (isMobileConnected() &&
                    !UserSettingsHolder.isAllowMobileNetUpload()) {
                presenter.eegService!!.resetState()
                return
            }
            presenter.resumeSleepHelp()
            // Playback resumes only if help had started: with a music URL it plays that URL;
            // otherwise collecting starts when help is ready, or music is requested at once.
            if (presenter.sleepHelpStarted) {
                presenter.sleepHelpStarted = true
                if (TextUtils.isEmpty(presenter.sleepHelpInfo.musicUrl)) {
                    if (presenter.sleepHelpReady) {
                        presenter.startCollecting()
                    } else {
                        presenter.requestSleepMusic(0L)
                    }
                } else {
                    presenter.playMusic(presenter.sleepHelpInfo.musicUrl, presenter.sleepHelpReady)
                }
            }
        }
    }
}
