/*
 * Click handler that makes the dream detail activity load its article again.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.ui.dream.DreamDetailActivity

/**
 * 重新加载
 */
class DreamReloadClick(private val activity: DreamDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.loadArticle()
    }
}
