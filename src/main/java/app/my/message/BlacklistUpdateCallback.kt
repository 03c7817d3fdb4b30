/*
 * Handles the server reply after one blacklist entry is removed. It hides the loading indicator
 * first. On code M0001 it removes that entry from the adapter, redraws the whole list, and
 * switches to the empty state when no rows remain. Any other code leaves the list as it is and
 * shows the server message.
 */
package app.my.message

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.ui.view.MultiStateView
import com.dordetro.jue.been.BlacklistInfo
import com.dordetro.jue.ui.my.BlacklistActivity

internal class BlacklistUpdateCallback(
    private val activity: BlacklistActivity,
    private val blacklistInfo: BlacklistInfo,
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoading()
        if (httpResult.code == "M0001") {
            activity.adapter.removeItem(blacklistInfo)
            activity.adapter.notifyDataSetChanged()
            if (activity.adapter.itemCount == 0) {
                // 2: empty state
                activity.binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            }
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
