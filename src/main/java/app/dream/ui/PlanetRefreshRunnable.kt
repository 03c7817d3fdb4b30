package app.dream.ui

import app.guide.dialog.GuideState

class PlanetRefreshRunnable(private val owner: PlanetFragment) : Runnable {
    override fun run() {
        owner.adapter.updatePlanetLabel(owner.currentIndex, true)
        // Only on the first run does the pager jump to the guide page, and only when
        // GuideState.counter is positive.
        if (owner.firstLoad) {
            if (GuideState.counter > 0) {
                owner.binding.vpPlanetList.setCurrentItem(GuideState.counter)
            }
        }
        // Cleared on every run, so later runs only refresh the label.
        owner.firstLoad = false
    }
}
