/*
 * A load-more listener for the week-record list: each load-more request calls loadData(true) on
 * the fragment.
 */
package app.main.callback.record

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.sleep.record.Kang2sWeekRecordFragment

class WeekRecordRefreshListener(
    private val fragment: Kang2sWeekRecordFragment
) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        val code = Kang2sWeekRecordFragment.EMPTY
        fragment.loadData(true)
    }
}
