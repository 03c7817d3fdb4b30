/*
 * Suspend handler that toggles the praise on a comment: it posts the comment id and the new state,
 * and the reply goes to PraiseCommentCallback with that state and the holder, bound through RxLife
 * to the item's root view.
 */
package app.dream.ui

import android.view.View
import com.app.base.net.RxHttp
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter.FirstCommentViewHolder
import com.rxjava.rxlife.RxLife
import kotlinx.coroutines.CoroutineScope

class PraiseCommentLambda(private val holder: FirstCommentViewHolder, private val comment:CommentInfo) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        var praise = 0 // 取消点赞
        // Only a current state of exactly 1 is undone: 1 sends 0, while 0 or any other value sends
        // 1.
        if (comment.praiseCommentState != 1) {

            praise = 1 // 点赞
        }

        RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/praise/comment")
                .addParam("commentId", comment.commentId)
                .addParam("praiseCommentState",praise)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(holder.binding.root))
                .subscribe(PraiseCommentCallback(comment,praise,holder))
    }

}
