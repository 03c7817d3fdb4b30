/*
 * Shows a short network-error toast on the presenter's activity. The previous toast is cancelled
 * first, and the new one is stored on the presenter so the next call can cancel it.
 */
package app.sleep.start

import android.widget.Toast
import com.dordetro.health2.R
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

/**
 * 回调是网络错误
 */
class NetworkErrorToast(private val presenter: Kang2sStartPresenter) {
    fun showNetworkError() {
        presenter?.toast?.cancel()
        val toast = Toast.makeText(presenter.baseAct, presenter.baseAct.getString(R.string.text_network_error_hint), Toast.LENGTH_SHORT)
        toast.show()
        presenter.toast = toast
    }
}
