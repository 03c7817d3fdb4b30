/*
 * Shows a paged comment thread in a RecyclerView as one flat list, with each top-level comment
 * followed by its preview replies. Each incoming page passes through expandSecondComments in
 * setData and appendData. getItemViewType then chooses a first- or second-level row from
 * isFirstLevel, and onCreateViewHolder and bindItem create and fill the matching holder; every
 * other view type is left to LoadMoreAdapter. First-level rows are filled by
 * FirstCommentViewHolder.bindComment and second-level rows directly in bindItem. Both kinds of row
 * post a like toggle over RxHttp, open the author's user center from the avatar, and pass taps to
 * onReply after storing the row's current adapter position.
 */
package app.dream.ui

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.ui2.onClick as launchOnClick
import org.jetbrains.anko.internals.AnkoInternals
import app.ui.loadmore.LoadMoreAdapter
import app.ui2.setDebouncedClickListener
import app.util.AppUtils
import app.util.DateUtils
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import com.dordetro.jue.databinding.ItemCommentSecondBinding
import com.dordetro.jue.ui.my.UserCenterActivity
import com.rxjava.rxlife.RxLife

/**
 * actLauncher goes only to second-level holders, and onReply receives the tapped comment after its
 * position field is set.
 */
class CommentAdapter(val context: Context, val actLauncher: ActivityResultLauncher<Intent>, val onReply: (CommentInfo) -> Unit) : LoadMoreAdapter<CommentInfo>(context) {
    
    /**
     * Any view type other than these two is sent back to the base class in onCreateViewHolder, so
     * both must differ from the types LoadMoreAdapter uses for its own rows.
     */
    companion object {
        private const val TYPE_FIRST = 1
        private const val TYPE_SECOND = 2
    }

    /**
     * setData and appendData both flatten the list before the base class stores it, so every page
     * arrives with each top-level comment followed by its replies; a null list passes through
     * unchanged.
     */
    override fun setData(list: List<CommentInfo>?) {
        super.setData(list?.let { expandSecondComments(it) })
    }

    override fun appendData(list: List<CommentInfo>?) {
        super.appendData(list?.let { expandSecondComments(it) })
    }

    // Flattens each first-level comment followed by its preview replies
    fun expandSecondComments(list: List<CommentInfo>): List<CommentInfo> {
        // Worked case: a comment with secondCommentCount 5 and two preview replies yields
        // [comment, reply0, reply1]. reply1 gets firstCommentInfo pointing at the comment, and
        // both replies lose the like heart. When the count is 2 or less, the replies are appended
        // unchanged.
        val result = ArrayList<CommentInfo>()
        for (item in list) {
            result.add(item)
            val secondList = item.secondCommentList
            if (secondList != null && secondList.isNotEmpty()) {
                // These lines are read without checks, so secondCommentCount must be non-null
                // whenever the list is non-empty, and the list must hold at least two replies when
                // the count exceeds 2.
                if (item.secondCommentCount!! > 2) {
                    item.secondCommentList!![1].firstCommentInfo = item
                    item.secondCommentList!![0].showLikeHeart = false
                    item.secondCommentList!![1].showLikeHeart = false
                }
                result.addAll(item.secondCommentList!!)
                // The list is cleared on the source item, so passing the same objects in again
                // adds no duplicate replies.
                item.secondCommentList = null
            }
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Data rows (type 11) are split into first- and second-level comments
        if (type == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            return if (getItem(position).isFirstLevel) TYPE_FIRST else TYPE_SECOND
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FIRST -> FirstCommentViewHolder(context, ItemCommentFirstBinding.inflate(LayoutInflater.from(context), parent, false), onReply)
            TYPE_SECOND -> SecondCommentViewHolder(context, ItemCommentSecondBinding.inflate(LayoutInflater.from(context), parent, false), actLauncher, onReply)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, itemViewType: Int) {
        when (itemViewType) {
            TYPE_FIRST -> {
                val viewHolder = holder as FirstCommentViewHolder
                val commentInfo = getItem(position)
                viewHolder.bindComment(commentInfo)
            }
            TYPE_SECOND -> {
                val viewHolder = holder as SecondCommentViewHolder
                val commentInfo = getItem(position)
                AppUtils.loadImage(viewHolder.binding.ivAvatar, commentInfo.userHeadUrl, AppUtils.dp(37f).toInt(), true, R.drawable.ic_placeholder_avatar)
                // Listeners are set or cleared on every bind because holders are recycled. Without
                // the null branch, a reused avatar would still open the previous author's page
                // when focus is 3.
                if (commentInfo.focus != 3) {
                    viewHolder.binding.ivAvatar.setOnClickListener { 
                        AnkoInternals.internalStartActivity(viewHolder.context, UserCenterActivity::class.java, arrayOf("user_info_id" to commentInfo.userInfoId))
                    }
                } else {
                    viewHolder.binding.ivAvatar.setOnClickListener(null)
                }
                viewHolder.binding.tvNickname.text = commentInfo.userNickname
                // Worked example: replyUserName "abc" gives a prefix of 7 characters, and the span
                // from index 2 to 7 colors "@abc：" while the first two characters keep the default
                // color. A null content adds nothing after the prefix.
                val replyPrefix = "回复@${commentInfo.replyUserName}："
                val contentStr = replyPrefix + (commentInfo.content ?: "")
                val spannable = SpannableString(contentStr)
                spannable.setSpan(ForegroundColorSpan(DreamColors.highlightColor), 2, replyPrefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewHolder.binding.tvContent.text = spannable
                viewHolder.binding.tvTime.text = DateUtils.getTimeAgo(viewHolder.context, commentInfo.time)
                
                // expandSecondComments sets this to false for both previews of a thread with more
                // than two replies, which hides their like button.
                if (commentInfo.showLikeHeart) {
                    viewHolder.updateLikeState(commentInfo)
                    viewHolder.binding.ibLike.setDebouncedClickListener {
                        // The requested state toggles the current one: 1 becomes 0, and any other
                        // value becomes 1. RxLife ties the request to the row's root view.
                        // PraiseCommentCallback2 receives the comment, the requested state and the
                        // holder.
                        val state = if (commentInfo.praiseCommentState == 1) 0 else 1
                        RxHttp.postJson("https://api.service.example/sleepUp/api/home/praise/comment")
                                .addParam("commentId", commentInfo.commentId)
                                .addParam("praiseCommentState", state)
                                .asResponse(Any::class.java)
                                .`as`(RxLife.asOnMain(viewHolder.binding.root))
                                .subscribe(PraiseCommentCallback2(commentInfo, state, viewHolder))
                    }
                    viewHolder.binding.ibLike.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.ibLike.visibility = View.GONE
                }
                
                viewHolder.binding.root.launchOnClick {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after rows above this one are inserted or removed.
                    commentInfo.position = viewHolder.bindingAdapterPosition
                    viewHolder.onReply(commentInfo)
                }
                
                // Only a preview linked in expandSecondComments shows this entry. It opens the
                // parent comment's replies, not this reply.
                val firstCommentInfo = commentInfo.firstCommentInfo
                if (firstCommentInfo != null) {
                    // For a parent with secondCommentCount 5, the label reads "共5条回复>".
                    viewHolder.binding.tvReplyCount.text = "共${firstCommentInfo.secondCommentCount}条回复>"
                    viewHolder.binding.tvReplyCount.launchOnClick {
                        OpenCommentDetail(viewHolder, commentInfo).onClick(viewHolder.binding.tvReplyCount)
                    }
                    viewHolder.binding.tvReplyCount.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.tvReplyCount.visibility = View.GONE
                }
                
                // The image is shown when a thumbnail URL exists, and the thumbnail is what gets
                // loaded.
                if (!TextUtils.isEmpty(commentInfo.commentThumbnailUrl)) {
                    AppUtils.loadImage(viewHolder.binding.ivImage, commentInfo.commentThumbnailUrl, AppUtils.dp(8f).toInt(), true, R.drawable.bg_placeholder_default_image)
                    viewHolder.binding.ivImage.launchOnClick {
                        OpenCommentImage(viewHolder, commentInfo).onClick(it)
                    }
                    viewHolder.binding.ivImage.visibility = View.VISIBLE
                } else if ((commentInfo.commentEmojiCode ?: -1) > 0) {
                    AppUtils.loadImage(viewHolder.binding.ivImage, ResourceConstants.emoticonList[commentInfo.commentEmojiCode!! - 1].id)
                    // The listener is cleared so that a recycled view now showing an emoji does
                    // not still open the previous row's picture.
                    viewHolder.binding.ivImage.setOnClickListener(null)
                    viewHolder.binding.ivImage.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.ivImage.visibility = View.GONE
                }
            }
        }
    }

    class FirstCommentViewHolder(val context: Context, val binding: ItemCommentFirstBinding, val onReply: (CommentInfo) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_FIRST = 0
        }

        /**
         * With isDetail true, tapping the row still records its position but does not call
         * onReply.
         */
        fun bindComment(comment: CommentInfo, isDetail: Boolean = false) = with(binding) {
            AppUtils.loadImage(ivAvatar, comment.userHeadUrl, AppUtils.dp(37f).toInt(), true, R.drawable.ic_placeholder_avatar)
            if (comment.focus != 3) {
                ivAvatar.setOnClickListener { 
                    AnkoInternals.internalStartActivity(context, UserCenterActivity::class.java, arrayOf("user_info_id" to comment.userInfoId))
                }
            } else {
                ivAvatar.setOnClickListener(null)
            }
            tvNickname.text = comment.userNickname
            tvContent.text = comment.content
            tvTime.text = DateUtils.getTimeAgo(context, comment.time)
            // updateLikeState touches only the heart and the count, selecting the heart for state
            // 1, so it can be run again by itself without rebinding the row.
            updateLikeState(comment)
            
            ibLike.setDebouncedClickListener {
                // This uses the same toggle as second-level rows, but the result goes to
                // PraiseCommentCallback with this holder.
                val state = if (comment.praiseCommentState == 1) 0 else 1
                RxHttp.postJson("https://api.service.example/sleepUp/api/home/praise/comment")
                        .addParam("commentId", comment.commentId)
                        .addParam("praiseCommentState", state)
                        .asResponse(Any::class.java)
                        .`as`(RxLife.asOnMain(root))
                        .subscribe(PraiseCommentCallback(comment, state, this@FirstCommentViewHolder))
            }
            
            root.launchOnClick {
                comment.position = bindingAdapterPosition
                if (!isDetail) {
                    onReply(comment)
                }
            }
            
            if (!TextUtils.isEmpty(comment.commentThumbnailUrl)) {
                AppUtils.loadImage(ivImage, comment.commentThumbnailUrl, AppUtils.dp(8f).toInt(), true, R.drawable.bg_placeholder_default_image)
                ivImage.launchOnClick {
                    OpenCommentImageLambda(this@FirstCommentViewHolder, comment)(this, it)
                }
                ivImage.visibility = View.VISIBLE
            } else if ((comment.commentEmojiCode ?: -1) > 0) {
                AppUtils.loadImage(ivImage, ResourceConstants.emoticonList[comment.commentEmojiCode!! - 1].id)
                ivImage.setOnClickListener(null)
                ivImage.visibility = View.VISIBLE
            } else {
                ivImage.visibility = View.GONE
            }
        }

        fun updateLikeState(comment: CommentInfo) = with(binding) {
            ibLike.isSelected = comment.praiseCommentState == 1
            tvLikeCount.text = AppUtils.formatCount(comment.praiseCommentCount, false)
        }
    }

    /**
     * bindItem fills these views in the adapter; this class itself only redraws the like state.
     */
    class SecondCommentViewHolder(val context: Context, val binding: ItemCommentSecondBinding, val actLauncher: ActivityResultLauncher<Intent>, val onReply: (CommentInfo) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_SECOND = 0
        }

        fun updateLikeState(comment: CommentInfo) = with(binding) {
            ibLike.isSelected = comment.praiseCommentState == 1
            tvLikeCount.text = AppUtils.formatCount(comment.praiseCommentCount, false)
        }
    }
}
