/*
 * Applies a successful praise request to the comment. The position field holds the new praise
 * state, not a list index: 1 adds one to the count and any other value subtracts one. The holder
 * then redraws the button and count, and a failure shows the server message.
 */
package app.dream.ui

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo
import org.jetbrains.anko.toast

class PraiseCallback(
    private val commentInfo: CommentInfo,
    private val position: Int,
    private val holder: CommentAdapter2.CommentViewHolder,
    private val adapter: CommentAdapter2
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        if (httpResult.code == "M0001") {
            commentInfo.praiseCommentState = position
            if (commentInfo.praiseCommentState == 1) {
                commentInfo.praiseCommentCount += 1
            } else {
                commentInfo.praiseCommentCount -= 1
            }
            holder.bindPraiseState(commentInfo)
        } else {
            adapter.context.toast(httpResult.msg)
        }
    }
}
