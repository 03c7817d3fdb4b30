/*
 * Load-more callback from LoadMoreAdapter that calls the fragment's loadMessages with true.
 */
package app.my.message

import com.dordetro.jue.ui.my.MessageListFragment
import app.ui.loadmore.LoadMoreAdapter

class MessageListLoadListener(private val fragment: MessageListFragment) : LoadMoreAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadMessages(true)
    }
}
