// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_game_report, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_game_report

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.dordetro.health2.R

val Activity.fl_toolbar: FrameLayout get() = findViewById(R.id.fl_toolbar)
val Activity.nsv: NestedScrollView get() = findViewById(R.id.nsv)
val Activity.v_toolbar_bg: View get() = findViewById(R.id.v_toolbar_bg)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.btn_next: TextView get() = findViewById(R.id.btn_next)
