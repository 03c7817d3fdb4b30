/*
 * Retry click for PlanetFragment: puts its MultiStateView into the loading state, then calls
 * loadPlanets(false). The binding cast requires the fragment to use
 * FragmentDreamHomePlanetBinding.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.databinding.FragmentDreamHomePlanetBinding
import com.app.base.ui.view.MultiStateView

internal class RetryClickListener(
     private val fragment: PlanetFragment,
)  : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment.binding as FragmentDreamHomePlanetBinding) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        fragment.loadPlanets(false)
    }
}
