package app.dream.ui

import android.view.View
import com.dordetro.jue.databinding.FragmentDreamListBinding

internal class DreamListRetryListener(
    private val fragment: DreamListFragment2,
)  : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment.binding as FragmentDreamListBinding) {
            multiStateView.setViewState(3)
        }
        // Retry reloads with false, while load-more calls the same method with true.
        fragment.loadPage(false)
    }
}
