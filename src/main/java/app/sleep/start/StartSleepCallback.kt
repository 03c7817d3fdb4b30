/*
 * Handles the start-sleep HTTP reply. Any code other than M0001 toasts the server message and
 * hides the loading view. M0001 saves the music URL. With a non-empty EEG token, it then hands the
 * token to WebSocketEegParser and the presenter and starts the EEG service; otherwise it toasts a
 * connection failure.
 */
package app.sleep.start

import android.widget.Toast
import app.eeg.socket.WebSocketEegParser
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.Kang2sStartSleepInfo
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class StartSleepCallback(val presenter: Kang2sStartPresenter) : HttpResultCallback<Kang2sStartSleepInfo>() {
    override fun call(httpResult: HttpResult<Kang2sStartSleepInfo>) {
        if ("M0001" != httpResult.code) {
            // A null activity skips only the toast; the loading view is still dismissed.
            presenter.view.getActivity()?.apply {
                Toast.makeText(this, httpResult.msg, Toast.LENGTH_SHORT).show()
            }

            presenter.view.dismissLoading()
            return
        }

        if ("M0001" == httpResult.code) {
            presenter.pendingMusicUrl = httpResult.data.musicUrl

            // An empty token leaves the parser's settings unchanged and the service unstarted.
            if (httpResult.data.eegToken.isNotEmpty()) {
                WebSocketEegParser.token = httpResult.data.eegToken
                WebSocketEegParser.useServer = true
                presenter.eegToken = httpResult.data.eegToken

                presenter.eegService?.start()
            } else {
                Toast.makeText(presenter.baseAct, "服务连接失败！", Toast.LENGTH_SHORT).show()
            }

            presenter.view.dismissLoading()
        }
    }

}
