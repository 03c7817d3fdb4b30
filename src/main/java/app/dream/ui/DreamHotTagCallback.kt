/*
 * Handles the hot-tag response for the dream search screen: it always dismisses the loading
 * indicator, then adds each returned string as a chip in the hot flow layout on code "M0001", and
 * otherwise shows the response message as a toast.
 */
package app.dream.ui

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.dream.DreamSearchActivity

class DreamHotTagCallback(val activity: DreamSearchActivity) : HttpResultCallback<List<String>>() {

    override fun call(httpResult: HttpResult<List<String>>) {
        activity.dismissLoading()
        if (httpResult.code == "M0001") {
            (httpResult.data as Iterable<String>).forEach { activity.addHistoryChip(activity.binding.flowLayoutHot, it) }
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
