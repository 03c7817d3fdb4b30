// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout fragment_services, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_services

import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.health2.R

val Fragment.rv_items: RecyclerView get() = requireView().findViewById(R.id.rv_items)
val Fragment.btn_commit: Button get() = requireView().findViewById(R.id.btn_commit)
val Fragment.scrollview: NestedScrollView get() = requireView().findViewById(R.id.scrollview)
