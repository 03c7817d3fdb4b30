/*
 * Retry click for DreamListFragment2: switches its MultiStateView to loading, then reloads with
 * loadPage(false), whereas the load-more path passes true.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.databinding.FragmentDreamListBinding
import com.app.base.ui.view.MultiStateView

internal class DreamListRetryListener(
    private val fragment: DreamListFragment2,
)  : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment.binding as FragmentDreamListBinding) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        fragment.loadPage(false)
    }
}
