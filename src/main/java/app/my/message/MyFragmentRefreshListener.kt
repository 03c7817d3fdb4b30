/*
 * Swipe-to-refresh handler that reloads the day, week or month report for tab index 0, 1 or 2; any
 * other index reloads nothing. It then clears the refresh indicator at once.
 */
package app.my.message

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dordetro.jue.ui.my.MyFragment

class MyFragmentRefreshListener(private val fragment: MyFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (fragment.tabIndex) {
            0 -> fragment.dayFragment.loadRecords(false)
            1 -> fragment.weekFragment.loadData(false)
            2 -> fragment.monthFragment.loadData(false)
        }
        fragment.binding.srlReportList.isRefreshing = false
    }
}
