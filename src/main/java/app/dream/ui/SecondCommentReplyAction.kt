/*
 * Reply trigger for one comment: it records the comment as replyTarget before showing the send
 * bar, because SecondCommentCallback later reads replyTarget's position and throws if it is null.
 */
package app.dream.ui

import app.util.LogUtils
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.dream.SecondCommentListActivity

internal class SecondCommentReplyAction(
     private val activity: SecondCommentListActivity,
     private val commentInfo: CommentInfo,
)  : () -> Unit {

    override fun invoke() {
        activity.replyTarget = commentInfo
        LogUtils.d("onReply --> commentInfo: $commentInfo")
        SecondCommentListActivity.showSendMessage(activity)
    }
}
