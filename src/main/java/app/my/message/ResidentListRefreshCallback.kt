/*
 * Load-more listener that calls loadResidents(true) on the activity whenever the adapter asks for
 * more.
 */
package app.my.message

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.my.ResidentListActivity

class ResidentListRefreshCallback(private val activity: ResidentListActivity) : LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        activity.loadResidents(true)
    }
}
