/*
 * Turns the answer of a dreamland search into the search page's state. On code "0000" the list
 * goes to the page's adapter, and the view shows the content, or the empty state when there is
 * nothing. The no-network code gives the no-network view, and any other code gives the error view.
 */
package app.health.main.ui.record.dreamland

import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.been.DreamlandResp
import com.dordetro.health2.ui.business.record.DreamlandSearchActivity
import kotlinx.android.synthetic.main.dreamland_search_activity.*

/** Shows a search's results, or the empty / no-network / error state. */
class DreamlandSearchCallback(private val activity: DreamlandSearchActivity) : HttpResultCallback<DreamlandResp>() {
    override fun call(httpResult: HttpResult<DreamlandResp>) {
        when (httpResult.code) {
            "0000" -> {
                val list = httpResult.data?.list
                activity.mSearchAdapter.setData(list)
                // A missing data object also yields a null list, so it ends in the empty state
                // too.
                activity.multi_state_view.viewState = if (list.isNullOrEmpty()) MultiStateView.VIEW_STATE_EMPTY else MultiStateView.VIEW_STATE_CONTENT
            }
            // The error code is an int, so it is turned into text to compare with the string code.
            ErrorCode.HTTP_NO_NETWORK.code.toString() -> activity.multi_state_view.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
            else -> activity.multi_state_view.viewState = MultiStateView.VIEW_STATE_ERROR
        }
    }
}
