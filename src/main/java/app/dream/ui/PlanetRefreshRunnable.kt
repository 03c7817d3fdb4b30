package app.dream.ui

import app.guide.dialog.GuideState

class PlanetRefreshRunnable(private val owner: PlanetFragment) : Runnable {
    override fun run() {
        owner.adapter.updatePlanetLabel(owner.currentIndex, true)
        // Only on the first run does the pager jump to the planet picked in the guide.
        if (owner.firstLoad) {
            // The guide's list has its own order, so the planet is found by its id.
            val index = owner.adapter.planetInfoList.indexOfFirst { it.oneLabelId == GuideState.planetId }
            if (index > 0) {
                owner.binding.vpPlanetList.setCurrentItem(index)
            }
        }
        // Cleared on every run, so later runs only refresh the label.
        owner.firstLoad = false
    }
}
