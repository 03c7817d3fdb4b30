/*
 * Marks the holder as expanded, then opens its image gallery with this comment's image URL and
 * emoji code.
 */
package app.dream.ui

import com.dordetro.jue.been.DreamInfo
import app.dream.ui.DreamListAdapter.DreamViewHolder

class CommentPreviewAction(
    private val holder: DreamViewHolder,
    private val commentInfo: DreamInfo.CommentInfo
) : () -> Unit {
    override fun invoke() {
        holder.expanded = true
        holder.openImageGallery(commentInfo.imageUrl, commentInfo.emojiCode)
    }
}
