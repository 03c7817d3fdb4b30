/*
 * Stores the comment being answered on the detail activity and logs it. It then calls
 * showSendMessage to open the message input.
 */
package app.dream.ui

import app.util.LogUtils
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.dream.DreamDetailActivity

class ReplyAction(
    private val activity: DreamDetailActivity,
    private val commentInfo: CommentInfo
) : () -> Unit {
    override fun invoke() {
        activity.replyTo = commentInfo
        LogUtils.debug("onReply --> commentInfo: $commentInfo")
        activity.showSendMessage()
    }
}
