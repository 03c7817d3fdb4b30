/*
 * Click handler that stamps the comment with its row position and hands it to the adapter's
 * onReply.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter2.CommentViewHolder

/**
 * 评论项点击
 */
class CommentPositionClick(
    private val commentInfo: CommentInfo,
    private val holder: CommentViewHolder,
    private val listener: CommentAdapter2
) {
    fun onClick(view: View) {
        // The adapter position plus one is stored, so the first row gives 1.
        commentInfo.position = holder.bindingAdapterPosition + 1
        listener.onReply(commentInfo)
    }
}
