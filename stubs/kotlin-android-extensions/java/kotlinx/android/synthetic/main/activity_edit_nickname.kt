// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout activity_edit_nickname, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_edit_nickname

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.dordetro.health2.R

val Activity.edt_nickname: EditText get() = findViewById(R.id.edt_nickname)
val Activity.tv_done: TextView get() = findViewById(R.id.tv_done)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)
