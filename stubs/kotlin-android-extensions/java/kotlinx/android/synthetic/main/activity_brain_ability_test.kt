// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_brain_ability_test, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_brain_ability_test

import android.app.Activity
import android.widget.FrameLayout
import com.dordetro.health2.R

val Activity.fl_toolbar: FrameLayout get() = findViewById(R.id.fl_toolbar)
