package app.dream.ui

import android.view.View
import com.dordetro.jue.databinding.FragmentDreamHomePlanetBinding

internal class RetryClickListener(
     private val fragment: PlanetFragment,
)  : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment.binding as FragmentDreamHomePlanetBinding) {
            // The state view is switched first, then planets reload with the same false flag
            // pull-to-refresh uses.
            multiStateView.setViewState(3)
        }
        fragment.loadPlanets(false)
    }
}
