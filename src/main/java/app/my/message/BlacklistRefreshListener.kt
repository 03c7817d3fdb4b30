/*
 * Load-more hook that asks the activity for more blacklist data by calling loadBlacklist with
 * true, unlike the click listener, which passes false.
 */
package app.my.message

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.my.BlacklistActivity

class BlacklistRefreshListener(
    private val activity: BlacklistActivity
) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        // 加载黑名单数据
        activity.loadBlacklist(true)
    }
}
