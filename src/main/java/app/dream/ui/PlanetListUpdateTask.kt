/*
 * Runnable that replaces the planet adapter's whole list with the response's list, redraws it,
 * then posts a PlanetRefreshRunnable on the view pager.
 */
package app.dream.ui

import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.databinding.FragmentDreamHomePlanetBinding

/**
 * 星球列表更新任务
 */
class PlanetListUpdateTask(
    private val fragment: PlanetFragment,
    private val planetInfoResp: PlanetInfoResp
) : Runnable {
    override fun run() {
        val adapter = fragment.adapter
        val list = planetInfoResp.list
        adapter.planetInfoList.clear()
        // A null list leaves the adapter empty rather than keeping the old items.
        if (list != null) {
            adapter.planetInfoList.addAll(list)
        }
        adapter.notifyDataSetChanged()

        (fragment.binding!! as FragmentDreamHomePlanetBinding).vpPlanetList.post(
            PlanetRefreshRunnable(
                fragment
            )
        )
    }
}
