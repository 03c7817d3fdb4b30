package app.health.main.ui.record.dreamland

import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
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
                activity.multi_state_view.viewState = if (list.isNullOrEmpty()) 2 else 0
            }
            ErrorCode.HTTP_NO_NETWORK.code.toString() -> activity.multi_state_view.viewState = 4
            else -> activity.multi_state_view.viewState = 1
        }
    }
}
