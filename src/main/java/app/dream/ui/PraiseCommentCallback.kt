/*
 * Applies a like or unlike to a comment after the request returns with code "M0001". It stores the
 * new state, moves the count by one, and refreshes the holder. Any other code shows the server
 * message and leaves the comment unchanged.
 */
package app.dream.ui

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo

class PraiseCommentCallback(
    private val comment: CommentInfo, 
    private val praiseState: Int, 
    private val listener: CommentAdapter.FirstCommentViewHolder
) : HttpResultCallback<Any>() {
    
    override fun call(httpResult: HttpResult<Any>) {
        if (httpResult.code == "M0001") {
            comment.praiseCommentState = praiseState
            if (comment.praiseCommentState == 1) {
                // A count of 5 becomes 6 when liked; any state other than 1 subtracts one, so 6
                // returns to 5.
                comment.praiseCommentCount += 1
            } else {
                comment.praiseCommentCount -= 1
            }
            listener.updateLikeState(comment)
        } else {
            Toast.makeText(listener.context, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
