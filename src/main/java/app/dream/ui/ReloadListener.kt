/*
 * Load-more handler that calls DreamListFragment2.loadPage(true), unlike the retry path's false.
 */
package app.dream.ui

import app.ui.loadmore.LoadMoreAdapter

internal class ReloadListener(
     private val fragment: DreamListFragment2,
) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.loadPage(true)
    }
}
