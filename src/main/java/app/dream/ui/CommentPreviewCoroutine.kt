/*
 * Suspend-callable action that opens the holder's image gallery for one comment's image URL and
 * emoji code; unlike CommentPreviewAction, it leaves the expanded flag untouched.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.DreamInfo
import app.dream.ui.DreamListAdapter.DreamViewHolder
import kotlinx.coroutines.CoroutineScope

class CommentPreviewCoroutine(
    private val holder: DreamViewHolder,
    private val commentInfo: DreamInfo.CommentInfo
) {
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        holder.openImageGallery(commentInfo.imageUrl, commentInfo.emojiCode)
    }
}
