// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_sleep_report, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_sleep_report

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.app.base.ui.view.MultiStateView
import com.app.base.ui.view.RoundLinearLayout
import com.app.base.ui.view.Toolbar
import com.dordetro.health2.R

val Activity.tv_sleep_efficiency: TextView get() = findViewById(R.id.tv_sleep_efficiency)
val Activity.tv_sleep_status: TextView get() = findViewById(R.id.tv_sleep_status)
val Activity.iv_question_mark: ImageView get() = findViewById(R.id.iv_question_mark)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Activity.rll_navigation: RoundLinearLayout get() = findViewById(R.id.rll_navigation)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.multi_state_view: MultiStateView get() = findViewById(R.id.multi_state_view)
