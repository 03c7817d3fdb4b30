/*
 * Binds comment rows for a load-more list whose rows are built by the LoadMoreAdapter base, except
 * rows of type TYPE, which this adapter builds and fills. A comment row shows the avatar, the
 * nickname, a reply prefix in the highlight color, the relative time and the praise state, plus
 * one optional picture or emoji. Clicks go to separate listener classes that receive the holder or
 * this adapter. The holder's bindPraiseState is where the like button and its count are drawn, so
 * PraiseCallback can call it after a praise request without rebinding the row.
 */
package app.dream.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.ui.loadmore.LoadMoreAdapter
import app.ui2.setDebouncedClickListener
import app.util.AppUtils.dp
import app.util.AppUtils.formatCount
import app.util.DateUtils
import app.util.loadImage
import com.app.base.ui.activity.ActivityImageGallery
import app.gallery.model.GalleryImage
import com.dordetro.health2.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.ItemCommentFirstBinding

class CommentAdapter2(
    val context: Context, val onReply: (CommentInfo) -> Unit
) : LoadMoreAdapter<CommentInfo>(context) {

    companion object {
        /**
         * View type of a comment row; bindItem and onCreateViewHolder both switch on it, so other
         * types fall through to the base class.
         */
        const val TYPE = 11
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        when (viewType) {
            TYPE -> {
                val holder = viewHolder as CommentViewHolder
                val info: CommentInfo = getItem(position)
                // The avatar size is 37dp converted to pixels.
                holder.binding.ivAvatar.loadImage(
                    info.userHeadUrl, dp(37f).toInt(), true, R.drawable.ic_placeholder_avatar
                )
                holder.binding.ivAvatar.setOnClickListener(CommentUserClickListener(this, info))
                holder.binding.tvNickname.text = info.userNickname
                // The prefix is added to every comment, so the shown text always starts with the
                // reply marker and the name.
                val reply = "回复@" + info.replyUserName + "："
                val content = reply + (info.content ?: "")
                holder.binding.tvContent.text = SpannableString.valueOf(content).apply {
                    // The span starts at index 2 to skip the two reply characters and color only
                    // the mention. For the name "Ann" the prefix has 7 characters, so indices 2 to
                    // 7 ("@Ann：") are colored.
                    setSpan(
                        /* what = */ ForegroundColorSpan(DreamColors.highlightColor),
                        /* start = */ 2,
                        /* end = */ reply.length,
                        /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.tvTime.text = DateUtils.getTimeAgo(context, info.time)

                // Shared with PraiseCallback, which calls it again after a successful toggle.
                holder.bindPraiseState(info)

                holder.binding.ibLike.setDebouncedClickListener {
                    PraiseCommentClick(
                        holder, info
                    ).onClick(it)
                }

                holder.binding.root.setDebouncedClickListener {
                    CommentPositionClick(
                        info, holder, this@CommentAdapter2
                    ).onClick(it)
                }

                // A thumbnail URL wins over an emoji. The emoji is used only when its code is
                // above 0; a null code counts as -1, so the image view is hidden.
                if (!TextUtils.isEmpty(info.commentThumbnailUrl)) {
                    holder.binding.ivImage.loadImage(
                        info.commentThumbnailUrl, dp(8f).toInt(), true, R.drawable.bg_placeholder_default_image
                    )
                    holder.binding.ivImage.setDebouncedClickListener {

                        // The row shows the thumbnail, while the gallery gets one image built from
                        // the full commentImageUrl.
                        var images = arrayOf<GalleryImage>()

                        images += GalleryImage().apply {
                            imageUrl = info.commentImageUrl
                        }
                        val mIntent = Intent()
                        // The image list is sent as an ArrayList under these extra keys, with zoom
                        // enabled.
                        mIntent.putExtra("intent_extra_images", arrayListOf(*images))
                        mIntent.putExtra("intent_extra_is_zoomable", true)
                        mIntent.setClass(context, ActivityImageGallery::class.java)
                        context.startActivity(mIntent)
                        // Only an Activity can override the transition; from any other Context the
                        // gallery opens without the fade.
                        if (context is Activity) {
                            (context as Activity).overridePendingTransition(
                                R.anim.fade_in_short, 0
                            )
                        }
                    }
                    holder.binding.ivImage.isVisible = true
                } else if ((info.commentEmojiCode ?: -1) > 0) {
                    holder.binding.ivImage.loadImage(
                        ResourceConstants.emoticonList[info.commentEmojiCode!! - 1].id
                    )
                    // A recycled holder may still carry the gallery listener from a thumbnail row,
                    // so it is cleared here.
                    holder.binding.ivImage.setOnClickListener(null)
                    holder.binding.ivImage.isVisible = true
                } else {
                    holder.binding.ivImage.isGone = true
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE -> {
                CommentViewHolder(
                    ItemCommentFirstBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Inner, so the holder can reach this adapter's instance; the adapter property exposes it to
     * the click classes.
     */
    inner class CommentViewHolder(val binding: ItemCommentFirstBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val adapter: CommentAdapter2 get() = this@CommentAdapter2

        @SuppressLint("SetTextI18n")
        fun bindPraiseState(info: CommentInfo) {
            // A praiseCommentState of 1 means praised and selects the button; any other value
            // leaves it unselected.
            binding.ibLike.isSelected = info.praiseCommentState == 1
            binding.tvLikeCount.text = formatCount(info.praiseCommentCount, false)
        }
    }

}
