/*
 * Redraws the current planet's label with the label hidden.
 */
package app.dream.ui

class RefreshRunnable(private val owner: PlanetFragment) : Runnable {
    override fun run() {
        owner.adapter.updatePlanetLabel(owner.currentIndex, false)
    }
}
