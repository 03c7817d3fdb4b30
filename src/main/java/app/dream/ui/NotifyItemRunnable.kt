/*
 * Redraws the planet label at a fixed position, with the label shown.
 */
package app.dream.ui

class NotifyItemRunnable(private val owner: PlanetFragment, private val position: Int) : Runnable {
    override fun run() {
        owner.adapter.updatePlanetLabel(position, showPlanetLabel = true)
    }
}
