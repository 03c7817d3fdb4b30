package app.dream.ui

import android.content.Intent
import android.view.View
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter.SecondCommentViewHolder
import com.dordetro.jue.ui.dream.SecondCommentListActivity

/**
 * 查看详情
 */
class OpenCommentDetail(private val holder: SecondCommentViewHolder, private val secondCommentInfo: CommentInfo) {
    fun onClick(view: View) {
        // Launched through the holder's actLauncher, so any result is delivered to that launcher's
        // callback. The screen lists the replies of the preview's parent comment.
        holder.actLauncher.launch(
            Intent(
                holder.context, SecondCommentListActivity::class.java
            ).putExtra("first_comment_info", secondCommentInfo.firstCommentInfo), null
        )
    }
}
