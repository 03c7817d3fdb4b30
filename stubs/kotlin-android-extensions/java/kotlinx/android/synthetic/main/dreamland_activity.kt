// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout dreamland_activity, looked up with findViewById.
package kotlinx.android.synthetic.main.dreamland_activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.dordetro.health2.R
import com.google.android.material.tabs.TabLayout

val Activity.v_status_bar: View get() = findViewById(R.id.v_status_bar)
val Activity.btn_post_dream: View get() = findViewById(R.id.btn_post_dream)
val Activity.iv_search: ImageView get() = findViewById(R.id.iv_search)
val Activity.vp_tab_support: ViewPager get() = findViewById(R.id.vp_tab_support)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
