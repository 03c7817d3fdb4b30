/*
 * Load-more listener that forwards the adapter's request to the history list fragment as
 * loadData(true).
 */
package app.my.message

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.my.HistoryMessageListFragment

internal class HistoryRefreshListener(private val fragment: HistoryMessageListFragment) : LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadData(true)
    }
}
