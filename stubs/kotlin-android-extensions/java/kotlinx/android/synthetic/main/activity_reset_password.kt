// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_reset_password, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_reset_password

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton
import com.app.base.ui.view.ClearEditText
import com.app.base.ui.view.CountDownButton
import com.dordetro.health2.R

/**
 * Each access here runs findViewById again, unlike the plugin, which caches found views per
 * Activity in a map.
 */
val Activity.fl_toolbar: FrameLayout get() = findViewById(R.id.fl_toolbar)
val Activity.tv_reset_password_for_account: TextView get() = findViewById(R.id.tv_reset_password_for_account)
val Activity.tv_account: TextView get() = findViewById(R.id.tv_account)
val Activity.edt_account: ClearEditText get() = findViewById(R.id.edt_account)
val Activity.tv_reset_password_title: TextView get() = findViewById(R.id.tv_reset_password_title)
val Activity.tv_app_name: TextView get() = findViewById(R.id.tv_app_name)
val Activity.edt_password: ClearEditText get() = findViewById(R.id.edt_password)
val Activity.toggle_pwd: ToggleButton get() = findViewById(R.id.toggle_pwd)
val Activity.btn_verification_code: CountDownButton get() = findViewById(R.id.btn_verification_code)
val Activity.edt_verification_code: ClearEditText get() = findViewById(R.id.edt_verification_code)
val Activity.btn_complete: TextView get() = findViewById(R.id.btn_complete)
