/*
 * Load-more callback from LoadMoreAdapter that calls the fragment's loadPosts with true.
 */
package app.my.message

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.my.MyPostFragment

class MyPostLoadListener(private val fragment: MyPostFragment) : LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadPosts(true)
    }
}
