/*
 * Suspend handler for a first-level comment: unless skipPosition is set, it stores the holder's
 * current bindingAdapterPosition in the comment, then passes the comment to holder.onReply; scope
 * and view go unused.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter.FirstCommentViewHolder
import kotlinx.coroutines.CoroutineScope

class ItemPositionLambda(private val skipPosition: Boolean,private val comment: CommentInfo,private val holder: FirstCommentViewHolder) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        if (!skipPosition) {
            comment.position = holder.bindingAdapterPosition
        }
        holder.onReply(comment)
    }
}
