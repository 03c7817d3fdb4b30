/*
 * Forwards the list's load-more event to the detail activity by calling loadComments with true.
 */
package app.dream.ui

import com.dordetro.jue.ui.dream.DreamDetailActivity
import app.ui.loadmore.LoadMoreAdapter

/**
 * 加载更多监听
 */
class DreamRefreshListener(private val activity: DreamDetailActivity) :
    LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        activity.loadComments(true)
    }
}
