/*
 * Handles the reply to a stop-sleep-help request. After the loading indicator is dismissed, an
 * M0001 code passes the returned greeting and the presenter's eegToken to the supplied callback,
 * while any other code shows the server message as a toast.
 */
package app.sleep.start

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sStopSleepHelpResp
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class StopSleepHelpCallback(private val presenter: Kang2sStartPresenter,
                            private val onGreeting: (String, String) -> Unit)
    : HttpResultCallback<Kang2sStopSleepHelpResp>() {
    override fun call(httpResult: HttpResult<Kang2sStopSleepHelpResp>) {
        presenter.view.dismissLoading()
        if ("M0001" == httpResult.code) {
            onGreeting(httpResult.data.greeting, presenter.eegToken)
        } else {
            Toast.makeText(presenter.baseAct, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
