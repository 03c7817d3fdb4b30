/*
 * Callback that makes the dream detail activity reload its article.
 */
package app.dream.ui

import com.dordetro.jue.ui.dream.DreamDetailActivity

class ActivityRefreshAction(private val activity: DreamDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.loadArticle()
    }
}
