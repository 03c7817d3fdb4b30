/*
 * Opens a comment's image in the gallery screen when invoked as a suspend click handler. It wraps
 * the comment's single image URL in a one-item list of GalleryImage, marks it zoomable, starts the
 * gallery from the holder's context, and adds a fade-in only when that context is an Activity.
 */
package app.dream.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.gallery.model.GalleryImage
import com.app.base.ui.activity.ActivityImageGallery
import com.dordetro.jue.been.CommentInfo
import kotlinx.coroutines.CoroutineScope

class OpenCommentImageLambda(
    private val holder: CommentAdapter.FirstCommentViewHolder,
    private val commentInfo: CommentInfo
) : suspend (CoroutineScope, View) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        val intent = Intent()

        // A one-element array lets the spread into arrayListOf yield the list form the gallery
        // extra is put as.
        val images = arrayOf(GalleryImage())
        images[0].imageUrl = commentInfo.commentImageUrl
        intent.putExtra("intent_extra_images", arrayListOf(*images))
        intent.putExtra("intent_extra_is_zoomable", true)
        intent.setClass(holder.context, ActivityImageGallery::class.java)
        // The fade-in runs only after startActivity, and only if the context is an Activity;
        // otherwise the default transition applies.
        holder.context.startActivity(intent)
        // 应用打开页面动画
        if (holder.context is Activity) {
            (holder.context as Activity).overridePendingTransition(com.dordetro.health2.R.anim.fade_in_short, 0)
        }
    }
}
