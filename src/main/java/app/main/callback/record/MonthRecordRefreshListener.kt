/*
 * A load-more listener for the month-record list: each load-more request calls loadData(true) on
 * the fragment.
 */
package app.main.callback.record

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.sleep.record.Kang2sMonthRecordFragment

class MonthRecordRefreshListener(
    private val fragment: Kang2sMonthRecordFragment
) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        val temp = Kang2sMonthRecordFragment.placeholder
        fragment.loadData(true)
    }
}
