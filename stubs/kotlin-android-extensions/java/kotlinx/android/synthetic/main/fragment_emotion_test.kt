// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which no build here provides:
// the view accessors that the plugin made for layout fragment_emotion_test, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_emotion_test

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.app.base.ui.view.banner.BannerView
import com.dordetro.health2.R

val Fragment.tv_test_title: TextView get() = requireView().findViewById(R.id.tv_test_title)
val Fragment.tv_desc: TextView get() = requireView().findViewById(R.id.tv_desc)
val Fragment.ll_play: LinearLayout get() = requireView().findViewById(R.id.ll_play)
val Fragment.banner_view: BannerView get() = requireView().findViewById(R.id.banner_view)
val Fragment.cl_photo: ConstraintLayout get() = requireView().findViewById(R.id.cl_photo)
val Fragment.btn_next_step: TextView get() = requireView().findViewById(R.id.btn_next_step)
val Fragment.btn_previous_step: TextView get() = requireView().findViewById(R.id.btn_previous_step)
