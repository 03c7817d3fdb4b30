/*
 * Swipe-to-refresh handler that reloads PlanetFragment through loadPlanets(false), the same call
 * the retry button makes.
 */
package app.dream.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(
    private val fragment: PlanetFragment,
)  : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.loadPlanets(false)
    }
}
