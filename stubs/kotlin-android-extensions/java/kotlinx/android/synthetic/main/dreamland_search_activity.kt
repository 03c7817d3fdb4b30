// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout dreamland_search_activity, looked up with findViewById.
package kotlinx.android.synthetic.main.dreamland_search_activity

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R

val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.rv_dreamland_list: RecyclerView get() = findViewById(R.id.rv_dreamland_list)
val Activity.multi_state_view: MultiStateView get() = findViewById(R.id.multi_state_view)
