/*
 * Load-more listener that forwards the adapter's load-more request to the dream record screen as
 * loadPosts(true).
 */
package app.my.message

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.my.DreamRecordActivity

internal class DreamRecordConfirmListener(private val activity: DreamRecordActivity) : LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        activity.loadPosts(true)
    }
}
