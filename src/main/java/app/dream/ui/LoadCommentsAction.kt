/*
 * Callback that asks SecondCommentListActivity to load replies with loadReplies(false).
 */
package app.dream.ui

import com.dordetro.jue.ui.dream.SecondCommentListActivity

internal class LoadCommentsAction(
     private val activity: SecondCommentListActivity,
)  : () -> Unit {

    override fun invoke() {
        activity.loadReplies(false)
    }
}
