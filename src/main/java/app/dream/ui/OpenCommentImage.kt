/*
 * Opens the gallery screen with a single zoomable image taken from a reply comment's
 * commentImageUrl, fading it in when possible.
 */
package app.dream.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.gallery.model.GalleryImage
import com.dordetro.health2.R
import com.app.base.ui.activity.ActivityImageGallery
import com.dordetro.jue.been.CommentInfo
import app.dream.ui.CommentAdapter.SecondCommentViewHolder

/**
 * 查看图片
 */
class OpenCommentImage(private val holder: SecondCommentViewHolder, private val secondCommentInfo: CommentInfo) {
    fun onClick(view: View) {
        val intent = Intent()

        // 启动预览图片
        intent.putExtra(
            "intent_extra_images", arrayListOf(
                GalleryImage().also {
                    // The list passed to the gallery always holds exactly this one image.
                    it.imageUrl = secondCommentInfo.commentImageUrl
                }
            )
        )
        intent.putExtra("intent_extra_is_zoomable", true)
        val context = holder.context
        intent.setClass(context, ActivityImageGallery::class.java)
        // The fade is requested right after startActivity so it applies to this launch; it runs
        // only when the holder's context is an Activity, and other contexts keep the default
        // transition.
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(R.anim.fade_in_short, 0)
    }
}
