/*
 * Shows a list of dream posts in a RecyclerView, where the adapter inflates one item binding per
 * post and hands the actual binding work to the nested view holder. Each bind fills in the author,
 * the time, the article text, an image or emoji, a comment row, a follow button and the dreamed
 * and want counters. Those pieces change with the list type and the fKeep flag. Long articles are
 * measured with a StaticLayout and can be collapsed or expanded through clickable spans. The
 * shared expanded flag keeps a link tap from also opening the detail screen. Follow, dreamed and
 * want taps send a request and change the DreamInfo only on a success code, then rebind that one
 * control.
 */
package app.dream.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.activity.ActivityImageGallery
import app.base.BaseFragment
import app.base.BaseActivity
import app.callback.ResourceConstants
import app.chat.sendbar.FrameAnimator
import app.ui.LinkSpan
import app.gallery.model.GalleryImage
import app.ui.loadmore.LoadMoreAdapter
import app.util.DateUtils
import app.util.AppUtils.dp
import app.util.AppUtils.formatCount
import app.util.highlightKeywords
import app.util.loadImage
import app.util.AppUtils.screenWidth
import app.util.AppUtils.sp2px
import app.ui2.onClick
import app.ui2.setDebouncedClickListener
import com.dordetro.health2.R
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.ItemDreamListBinding
import com.dordetro.jue.ui.dream.DreamDetailActivity
import com.rxjava.rxlife.RxLife

/**
 * Every dream item row gets the same fragment and listType, so a list shows a single mode and the
 * view holders never change it afterwards.
 */
class DreamListAdapter(private val context: Context, private val fragment: BaseFragment<*>, private val listType: ListType) :
    LoadMoreAdapter<DreamInfo>(context) {

    /**
     * Only TYPE_LOAD_ITEM rows are bound here. fKeep is always false on this path, so rows in the
     * list always get click handlers, long-text folding and the comment row.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        when (viewType) {
            // TYPE_LOAD_ITEM is a dream item. Every other type is built and bound by
            // LoadMoreAdapter.
            LoadMoreAdapter.TYPE_LOAD_ITEM -> {
                (viewHolder as DreamViewHolder).bind(getItem(position), false)
            }
        }
    }

    /**
     * Any view type other than TYPE_LOAD_ITEM is passed to the base class. This keeps
     * onCreateViewHolder and bindItem in step, since bindItem casts only the TYPE_LOAD_ITEM
     * holders to DreamViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LoadMoreAdapter.TYPE_LOAD_ITEM -> {
                DreamViewHolder(context, ItemDreamListBinding.inflate(LayoutInflater.from(context), parent, false), fragment, listType)
            }
            else -> {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * fragment and listType are nullable so a holder can be built outside this adapter.
     * startDreamDetail still force-unwraps fragment, so any holder that can reach it needs a
     * non-null fragment. With a null listType, the code takes every branch meant for the
     * non-COMMENTED modes.
     */
    class DreamViewHolder(
        val context: Context,
        private val itemBinding: ItemDreamListBinding,
        private val fragment: BaseFragment<*>?,
        private val listType: ListType?
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        companion object {
            /**
             * Its value is 0. It serves as the anonymity and emoji sentinel, and also as the start
             * index of the StaticLayout, so the measurement always begins at the first character
             * of the article.
             */
            private const val DEFAULT_FLAG = 0
        }

        // doneAnimator
        private val dreamedButton: FrameAnimator

        // wantToDoneButton
        private val wantButton: FrameAnimator

        /**
         * Each animator gets a lambda that re-enables its image view. The bind*Button methods
         * disable the view just before start(), so this lambda is the only thing in the code that
         * turns the view back on.
         */
        init {
            dreamedButton = FrameAnimator(itemBinding.ivDreamed, ResourceConstants.dreamEndFrames, 30, false, -1) {
                itemBinding.ivDreamed.isEnabled = true
            }

            wantButton = FrameAnimator(itemBinding.ivDreamWant, ResourceConstants.dreamWantAnims, 30, false, -1) {
                itemBinding.ivDreamWant.isEnabled = true
            }
        }

        // 正文可用宽度，用于计算行数
        private val contentWidth: Int = (screenWidth() - dp(64f)).toInt()

        private val packUpText = context.getString(R.string.text_pack_up)

        private val fullText = context.getString(R.string.text_full_text)

        /**
         * Handles both the root tap and the comment-count tap. The expand and collapse spans set
         * expanded to true, so when a tap just toggled the text, the next call only clears the
         * flag and does not open DreamDetailActivity. Otherwise the info is sent to the detail
         * screen with request code 11 through the fragment, so the result comes back to that
         * fragment.
         */
        private fun startDreamDetail(info: DreamInfo) {
            if (expanded) {
                expanded = false
            } else {
                fragment!!.startActivityForResult(
                    Intent().putExtra("dream_info", info).setClass(context, DreamDetailActivity::class.java), 11
                )
            }
        }

        /**
         * When imageUrl is null or empty, the emoji code stands in for the image. The code must
         * then be 1 or higher, because it is force-unwrapped and used as a one-based index. For
         * example, emojiCode 1 turns into the id of emoticonList[0], written as a string.
         */
        fun openImageGallery(imageUrl: String?, emojiCode: Int?) {
            val intent = Intent()
            var url = imageUrl
            if (TextUtils.isEmpty(url)) {
                url = ResourceConstants.emoticonList[emojiCode!! - 1].id.toString()
            }
            intent.putExtra("intent_extra_images", arrayListOf(GalleryImage().apply { this.imageUrl = url }))
            intent.putExtra("intent_extra_is_zoomable", true)
            intent.setClass(context, ActivityImageGallery::class.java)
            context.startActivity(intent)
            // The fade-in transition is only set up when the context is an Activity. Other
            // contexts still start the gallery, just without the custom animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.fade_in_short, 0)
            }
        }

        /**
         * Sets every view in the row from info. Listeners are assigned again on each call, because
         * the holder is recycled and the lambdas capture the current info. When fKeep is true, the
         * root and comment-count listeners, the line measurement and the comment row are all
         * skipped.
         */
        @SuppressLint("SetTextI18n")
        fun bind(info: DreamInfo, fKeep: Boolean) {

            // COMMENTED rows get no root or comment-count handler. Setting showKeyboard before the
            // shared detail launch is the only difference between a comment-count tap and a plain
            // row tap.
            if (!fKeep && listType != ListType.COMMENTED) {
                itemBinding.root.onClick {
                    startDreamDetail(info)
                }

                itemBinding.llCommentCount.onClick {
                    info.showKeyboard = true

                    startDreamDetail(info)
                }
            }

            // A non-zero anonymity shows the real avatar and nickname. Zero shows the placeholder
            // avatar and the fixed nickname, and removes the avatar click.
            if (info.anonymity != DEFAULT_FLAG) {
                itemBinding.ivAvatar.loadImage(info.headUrl, dp(37f).toInt(), true,
                    R.drawable.ic_placeholder_avatar)
                itemBinding.tvNickname.text = info.nickname

                // When focus is 3, the avatar listener is removed. The same value also hides the
                // follow button further down.
                if (info.focus != 3) {
                    itemBinding.ivAvatar.setOnClickListener(OpenUserCenterListener(this, info))
                } else {
                    itemBinding.ivAvatar.setOnClickListener(null)
                }
            } else {
                itemBinding.ivAvatar.loadImage(R.drawable.ic_placeholder_avatar, dp(37f).toInt(), true,
                    R.drawable.ic_placeholder_avatar)
                itemBinding.tvNickname.text = "居民"
                itemBinding.ivAvatar.setOnClickListener(null)
            }


            itemBinding.tvTime.text = DateUtils.getTimeAgo(context, info.releaseTime)

            // The text is measured with the content TextView's own paint at contentWidth. This
            // line count only matches the on-screen wrapping while contentWidth equals the
            // TextView's real width.
            if (!fKeep) {
                // API 23 and later use StaticLayout.Builder, and older versions use the deprecated
                // constructor with normal alignment, spacing multiplier 1 and no extra spacing.
                // Both measure the whole article.
                val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(info.article, DEFAULT_FLAG, info.article.length,
                        itemBinding.tvContent.paint, contentWidth).build()
                } else {
                    @Suppress("DEPRECATION")
                    StaticLayout(info.article, itemBinding.tvContent.paint, contentWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                }
                // Only text longer than three lines can fold. info.expand remembers the state on
                // the data object, so a recycled row shows the post the same way it was left.
                if (staticLayout.lineCount > 3) {

                    itemBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                    if (info.expand) {
                        expandArticle(info, staticLayout)
                    } else {
                        collapseArticle(info, staticLayout)
                    }
                } else {
                    // Short text has no clickable spans, so any LinkMovementMethod left on this
                    // recycled view by an earlier long article is cleared.
                    itemBinding.tvContent.movementMethod = null

                    val spannableString = SpannableString(info.article)
                    highlightLabels(spannableString, info.secondLevelLabelList)
                    itemBinding.tvContent.text = spannableString
                }
            } else {
                // 不展开

                val spannableString = SpannableString(info.article)
                highlightLabels(spannableString, info.secondLevelLabelList)
                itemBinding.tvContent.text = spannableString
            }


            // 主贴图片
            if (!TextUtils.isEmpty(info.thumbnailUrl)) {
                // A thumbnail URL wins over an emoji. Both branches open the gallery with the same
                // arguments, and with a thumbnail present the URL is used and the emoji is
                // ignored.
                itemBinding.ivImage.loadImage(info.thumbnailUrl, dp(8f).toInt(), true,
                    R.drawable.bg_placeholder_default_image)
                itemBinding.ivImage.visibility = View.VISIBLE

                itemBinding.ivImage.onClick {
                    openImageGallery(info.thumbnailUrl, info.emojiCode)
                }
            } else if (info.emojiCode > DEFAULT_FLAG) {
                // Here emojiCode is known to be above 0, so the one-based index into emoticonList
                // is valid as long as the code does not run past the list's size.
                itemBinding.ivImage.loadImage(ResourceConstants.emoticonList[info.emojiCode - 1].id)
                itemBinding.ivImage.onClick { openImageGallery(info.thumbnailUrl, info.emojiCode) }
                itemBinding.ivImage.visibility = View.VISIBLE
            } else {
                itemBinding.ivImage.visibility = View.GONE
            }


            // 评论
            val commentInfo = info.commentInfo
            // In COMMENTED mode, commentInfo must be non-null because it is force-unwrapped. The
            // reply prefix, the @nickname and the comment text are joined into one builder, so
            // tvCommenter carries the whole line on its own.
            if (listType == ListType.COMMENTED) {
                // The nickname is wrapped with the @ sign and the trailing full-width colon. The
                // same string is then passed to highlightKeywords, so the colored part is exactly
                // this string.
                val commentatorNickname = "@" + commentInfo!!.replyUserNickName + "："

                val str = SpannableStringBuilder(
                    "回复".plus(commentatorNickname).plus(commentInfo.content ?: ""))
                str.highlightKeywords(listOf(commentatorNickname), Color.parseColor("#6699cc"))

                // A comment counts as having no picture when imageUrl is empty and emojiCode is
                // null or 0 or less. In that case no link text is appended and link handling is
                // switched off.
                if (TextUtils.isEmpty(commentInfo.imageUrl) && (commentInfo.emojiCode ?: -1) <= 0) {
                    itemBinding.tvCommenter.movementMethod = null
                } else {
                    str.append("查看图片")

                    itemBinding.tvCommenter.movementMethod = LinkMovementMethod.getInstance()

                    val yellow = ContextCompat.getColor(context, R.color.yellow)
                    val clickableSpan = "查看图片"
                    // The link goes on the last match of the text. The index guard skips the span
                    // if no match is found.
                    val indexOf = str.toString().lastIndexOf(clickableSpan)
                    if (indexOf >= 0) {
                        str.setSpan(LinkSpan({ openCommentImage(commentInfo) }, yellow), indexOf,
                            indexOf + clickableSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                itemBinding.tvCommenter.text = str

                // The comment is already fully drawn inside tvCommenter, so the separate content
                // view and the image-link view are hidden to avoid showing it twice.
                itemBinding.tvCommentContent.visibility = View.GONE
                itemBinding.tvLookCommentImage.visibility = View.GONE
            } else {
                // In the other modes, the comment row appears only for a non-keep bind with a
                // comment. The nickname and the content go into separate views here.
                if (!fKeep && commentInfo != null) {
                    itemBinding.tvCommenter.text = commentInfo.replyUserNickName + "："
                    itemBinding.tvCommentContent.text = commentInfo.content

                    // This uses the same no-picture test as COMMENTED mode. The difference is that
                    // the image link here is a separate view instead of a span.
                    if (TextUtils.isEmpty(commentInfo.imageUrl) && (commentInfo.emojiCode ?: -1) <= 0) {
                        itemBinding.tvLookCommentImage.visibility = View.GONE
                    } else {
                        itemBinding.tvLookCommentImage.onClick { openCommentImage(commentInfo) }
                        itemBinding.tvLookCommentImage.visibility = View.VISIBLE
                    }

                    itemBinding.rllComment.visibility = View.VISIBLE
                } else {
                    itemBinding.rllComment.visibility = View.GONE
                }
            }


            // The follow button is hidden in the FOLLOW, SEARCH and COMMENTED lists and for focus
            // 3. Everywhere else, any focus other than 0 is drawn as followed.
            if (listType == ListType.FOLLOW || listType == ListType.SEARCH || listType == ListType.COMMENTED || info.focus == 3) {
                itemBinding.tvFollow.visibility = View.GONE
            } else {
                itemBinding.tvFollow.visibility = View.VISIBLE
                bindFollowButton(info.focus != 0)
                itemBinding.tvFollow.setDebouncedClickListener {
                    (context as BaseActivity<*>).showLoading(false)
                    // The request flips the current state. For example, focus 0 sends type 1, and
                    // any other focus sends 0. The context has to be a BaseActivity, because the
                    // loading calls cast it without checking.
                    val postType = if (info.focus == 0) {
                        1
                    } else {
                        0
                    }
                    // 关注/取消关注
                    RxHttp.postJson("https://api.dreams.example/sleepUp/api/home/focus")
                        .addParam("userInfoId", info.userInfoId)
                        .addParam("type", postType)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(itemBinding.root))
                        .subscribe(object : HttpResultCallback<Any>() {
                            override fun call(result: HttpResult<Any>) {
                                (context as BaseActivity<*>).dismissLoading()
                                // Only this success code writes postType back into info.focus and
                                // redraws the button. Any other code leaves focus unchanged and
                                // shows the server message. The loading dialog is closed in both
                                // cases.
                                if (result.code == "M0001") {
                                    info.focus = postType
                                    bindFollowButton(info.focus != 0)
                                } else {
                                    Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }
            }

            if (listType == ListType.COMMENTED) {
                // 评论列表中不显示已梦见、想梦见和评论数
                itemBinding.llDreamed.visibility = View.GONE
                itemBinding.llDreamWant.visibility = View.GONE
                itemBinding.llCommentCount.visibility = View.GONE
            } else {
                bindDreamedButton(info, false)

                bindWantButton(info, false)

                // 评论数量
                val commentCountString = context.getString(
                    R.string.text_comment_count, formatCount(info.commentsCount))
                itemBinding.tvCommentCount.text =
                    SpannableString.valueOf(commentCountString).apply {
                        // Style spans are sized by the length of the formatted count. For example,
                        // 25 gives 2, so characters 0..2 get 14sp bold primary and the rest get
                        // 8sp tertiary.
                        val commentsCountLength = formatCount(info.commentsCount).length

                        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)), 0,
                            commentsCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(AbsoluteSizeSpan(sp2px(14.0f).toInt()), 0, commentsCountLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), 0, commentsCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                            commentsCountLength,
                            commentCountString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        setSpan(AbsoluteSizeSpan(sp2px(8f).toInt()),
                            commentsCountLength, commentCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                itemBinding.ivDreamed.setDebouncedClickListener {
                    // Toggles the dreamed state. For example, doneState 0 with doneCount 5 sends
                    // type 1, and on success the state becomes 1 and the count 6.
                    val doneType = if (info.doneState == 1) 0 else 1
                    RxHttp.postJson("https://api.dreams.example/sleepUp/api/label/done")
                        .addParam("articleId", info.articleId)
                        .addParam("type", doneType)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(itemBinding.root))
                        .subscribe(object : HttpResultCallback<Any>() {
                            override fun call(result: HttpResult<Any>) {
                                if (result.code == "M0001") {
                                    info.doneState = doneType
                                    // The count moves up or down by one locally instead of being
                                    // read back from the response. Any doneState other than 1
                                    // after the update counts as a removal.
                                    info.doneCount = if (info.doneState == 1) info.doneCount + 1 else info.doneCount - 1

                                    bindDreamedButton(info,true)
                                } else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                            }
                        })
                }

                // Works like the dreamed handler, but uses wantToDoneState and wantToDoneCount. On
                // success it redraws through bindWantButton with animation on.
                itemBinding.ivDreamWant.setDebouncedClickListener {
                    val wantType = if (info.wantToDoneState == 1) 0 else 1
                    RxHttp.postJson("https://api.dreams.example/sleepUp/api/label/wantToDone")
                        .addParam("articleId", info.articleId)
                        .addParam("type", wantType)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(itemBinding.root))
                        .subscribe(object : HttpResultCallback<Any>() {
                            override fun call(result: HttpResult<Any>) {
                                if (result.code == "M0001") {
                                    info.wantToDoneState = wantType
                                    info.wantToDoneCount = if (info.wantToDoneState == 1) info.wantToDoneCount + 1 else info.wantToDoneCount - 1

                                    bindWantButton(info,true)
                                } else {
                                    Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }
            }
        }

        /**
         * Shared between the fold spans and startDreamDetail. A span tap sets it to true so the
         * row click that follows it clears it again and does not navigate.
         */
        var expanded = false

        /**
         * Marks info as expanded and shows the full article, a space, then the collapse label. The
         * clickable span covers exactly the label. For example, with a 200-character article it
         * runs from 201 to 201 plus the label's length. The spans are rebuilt each time, so labels
         * are highlighted again.
         */
        private fun expandArticle(info: DreamInfo, staticLayout: StaticLayout) {
            info.expand = true
            val article = info.article
            itemBinding.tvContent.text =
                SpannableString.valueOf("$article $packUpText                                                                                        ").apply {
                    // The span keeps the StaticLayout measured at bind time, so folding again
                    // reuses the same line breaks without measuring the text a second time.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            expanded = true
                            collapseArticle(info, staticLayout)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, R.color.yellow)
                        }
                    }, article.length + 1, article.length + 1 + packUpText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    highlightLabels(this, info.secondLevelLabelList)
                }
        }

        /**
         * Cuts the article at the end of the third measured line minus three characters, which
         * leaves room for the ellipsis and the full-text label. For example, if line index 2 ends
         * at 90, the first 87 characters are kept. The span starts at truncateText.length + 1 to
         * skip the single ellipsis character.
         */
        private fun collapseArticle(info: DreamInfo, staticLayout: StaticLayout) {
            info.expand = false
            val article = info.article

            // 截到第三行末尾并留出省略号和“全文”的位置
            val truncateText = article.substring(0,
                staticLayout.getLineEnd(2) - 3)
            itemBinding.tvContent.text =
                SpannableString.valueOf("$truncateText…$fullText").apply {
                    // Tapping the full-text label sets expanded before redrawing, so the row-click
                    // handler that follows treats this tap as a toggle.
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            expanded = true
                            expandArticle(info, staticLayout)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(context, R.color.yellow)
                        }
                    }, truncateText.length + 1, truncateText.length + 1 + fullText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    highlightLabels(this, info.secondLevelLabelList)
                }
        }

        /**
         * Each label is wrapped in hash marks before matching. For example, the label sleep only
         * matches the text #sleep#. A null or empty list leaves the text unchanged.
         */
        private fun highlightLabels(spannableString: SpannableString, labels: List<String>?) {
            if (!labels.isNullOrEmpty()) {
                val labels = labels.map { "#$it#" }
                spannableString.highlightKeywords(labels, ContextCompat.getColor(context, R.color.yellow))
            }
        }

        /**
         * The selected state follows wantToDoneState == 1. Only a selected state after a user tap
         * plays the frame animation. Binding without animation shows its first frame, and an
         * unselected state shows the plain icon.
         */
        private fun bindWantButton(info: DreamInfo, fWantAnim: Boolean) {
            itemBinding.ivDreamWant.isSelected = info.wantToDoneState == 1
            if (itemBinding.ivDreamWant.isSelected) {
                // The view is disabled before the animation starts, so repeated taps can't send
                // more requests while it plays. The animator's lambda turns the view back on.
                if (fWantAnim) {
                    itemBinding.ivDreamWant.isEnabled = false
                    wantButton.start()
                } else {
                    itemBinding.ivDreamWant.setBackgroundResource(ResourceConstants.dreamWantAnims[0])
                }
            } else {
                itemBinding.ivDreamWant.setBackgroundResource(R.drawable.ic_dream_want)
            }

            val wantCountString = context.getString(R.string.text_dream_want_count,
                formatCount(info.wantToDoneCount))
            itemBinding.tvDreamWant.text =
                SpannableString.valueOf(wantCountString).apply {
                    // Same split as the comment count: the formatted count's length marks where
                    // the large bold part ends.
                    val wantToDoneCountLength = formatCount(info.wantToDoneCount).length
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)), 0,
                        wantToDoneCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(sp2px(14.0f).toInt()), 0, wantToDoneCountLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 0, wantToDoneCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                        wantToDoneCountLength,
                        wantCountString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setSpan(AbsoluteSizeSpan(sp2px(8f).toInt()),
                        wantToDoneCountLength, wantCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }


        /**
         * Mirrors bindWantButton for the dreamed state, using the end frames and doneCount.
         * fWantAnim is true only after a successful toggle from the dreamed click handler.
         */
        private fun bindDreamedButton(info: DreamInfo, fWantAnim: Boolean) {
            itemBinding.ivDreamed.isSelected = info.doneState == 1
            if (itemBinding.ivDreamed.isSelected) {
                if (fWantAnim) {
                    itemBinding.ivDreamed.isEnabled = false
                    dreamedButton.start()
                } else {
                    itemBinding.ivDreamed.setBackgroundResource(ResourceConstants.dreamEndFrames[0])
                }
            } else {
                itemBinding.ivDreamed.setBackgroundResource(R.drawable.ic_dreamed)
            }

            val dreamedCountString = context.getString(
                R.string.text_dreamed_count, formatCount(info.doneCount))
            itemBinding.tvDreamed.text =
                SpannableString.valueOf(dreamedCountString).apply {
                    // Same split: the leading formatted doneCount is large and bold, and the
                    // remainder is small and tertiary.
                    val doneCountLength = formatCount(info.doneCount).length
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)),
                        0, doneCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(sp2px(14.0f).toInt()), 0, doneCountLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD),
                        0, doneCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                        doneCountLength, dreamedCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setSpan(AbsoluteSizeSpan(sp2px(8.0f).toInt()),
                        doneCountLength, dreamedCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }

        /**
         * True shows the followed text in tertiary color on a light grey background. False shows
         * the follow text in primary color on yellow.
         */
        private fun bindFollowButton(fFollow: Boolean) {
            if (fFollow) {
                itemBinding.tvFollow.setText(R.string.text_followed)
                itemBinding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
                itemBinding.tvFollow.setBackgroundColor(Color.parseColor("#f1f1f1"))
            } else {
                itemBinding.tvFollow.setText(R.string.text_follow)
                itemBinding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                itemBinding.tvFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
            }
        }

        /**
         * Sends the comment's image URL and emoji code through the same fallback as a post image.
         * So an emoji-only comment needs an emojiCode of 1 or higher.
         */
        private fun openCommentImage(commentInfo: DreamInfo.CommentInfo) {
            openImageGallery(commentInfo.imageUrl, commentInfo.emojiCode)
        }
    }
}
