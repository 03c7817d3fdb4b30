/*
 * Applies a confirmed like toggle to a reply comment. On success it stores the sent state, moves
 * the like count by one and refreshes the holder's like display. On failure it toasts the server
 * message.
 */
package app.dream.ui

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter.SecondCommentViewHolder
import android.widget.Toast

/**
 * 赞回调
 */
class PraiseCommentCallback2(
    private val commentInfo: CommentInfo,
    private val state: Int,
    private val holder: SecondCommentViewHolder
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        if ("M0001" == httpResult.code) {
            commentInfo.praiseCommentState = state
            // Example: sending state 1 with count 7 gives 8; sending 0 gives 6.
            if (commentInfo.praiseCommentState == 1) {
                commentInfo.praiseCommentCount += 1
            } else {
                commentInfo.praiseCommentCount -= 1
            }
            holder.updateLikeState(commentInfo)
        } else {
            Toast.makeText(
                holder.context, httpResult.msg, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
