/*
 * Click handler that toggles a comment's like on the server and hands the reply to PraiseCallback,
 * along with the comment, the sent state, the holder and its adapter.
 */
package app.dream.ui

import android.view.View
import com.app.base.net.RxHttp
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter2.CommentViewHolder
import com.rxjava.rxlife.RxLife

/**
 * 评论点赞
 */
class PraiseCommentClick(private val holder: CommentViewHolder, private val firstCommentInfo: CommentInfo) {
    fun onClick(view: View) {
        // Liked (1) sends 0 and anything else sends 1, so the request always asks for the opposite
        // of the current state.
        val state = if (firstCommentInfo.praiseCommentState == 1) 0 else 1
        RxHttp.postJson("https://www.sleepapp.example/sleepUp/api/home/praise/comment")
            .addParam("commentId", firstCommentInfo.commentId)
            .addParam("praiseCommentState", state)
            .applyParser(Any::class.java)
            .`as`(RxLife.asOnMain(holder.binding.root))
            .subscribe(
                PraiseCallback(
                    firstCommentInfo,
                    state,
                    holder,
                    holder.adapter
                )
            )
    }
}
