// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout dreamland_list_fragment, looked up with findViewById.
package kotlinx.android.synthetic.main.dreamland_list_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R

val Fragment.rv_dreamland_list: RecyclerView get() = requireView().findViewById(R.id.rv_dreamland_list)
val Fragment.srl_dreamland_list: SwipeRefreshLayout get() = requireView().findViewById(R.id.srl_dreamland_list)
val Fragment.multi_state_view: MultiStateView get() = requireView().findViewById(R.id.multi_state_view)
