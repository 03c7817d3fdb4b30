/*
 * Load-more listener that asks SecondCommentListActivity for more replies by calling
 * loadReplies(true).
 */
package app.dream.ui

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.dream.SecondCommentListActivity

class CommentRefreshListener(private val activity: SecondCommentListActivity) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        activity.loadReplies(true)
    }
}
