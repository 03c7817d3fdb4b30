/*
 * A load-more listener for the day-record list: each load-more request calls loadRecords(true) on
 * the fragment.
 */
package app.main.callback.record

import app.ui.loadmore.LoadMoreAdapter
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordFragment

class DayRecordRefreshListener(
    private val fragment: Kang2sDayRecordFragment
) : LoadMoreAdapter.OnLoadMoreListener {

    override fun onLoadMore() {
        val code = Kang2sDayRecordFragment.defaultCode
        fragment.loadRecords(true)
    }
}
