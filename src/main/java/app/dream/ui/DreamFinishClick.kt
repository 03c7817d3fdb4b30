/*
 * Click handler that ends the dream detail screen with RESULT_OK, returning the activity's current
 * dreamInfo under the "dream_info" extra.
 */
package app.dream.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dordetro.jue.ui.dream.DreamDetailActivity

/**
 * 点击关闭页面
 */
class DreamFinishClick(private val activity: DreamDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("dream_info", activity.dreamInfo))
        activity.finish()
    }
}
