/*
 * Pull-to-refresh listener that calls loadPage(false) on DreamListFragment2.
 */
package app.dream.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PlanetRefreshListener(private val fragment: DreamListFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadPage(false)
    }
}
