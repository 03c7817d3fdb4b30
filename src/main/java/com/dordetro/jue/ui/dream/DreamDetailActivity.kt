/*
 * Shows one dream post with its comment list, taken either from the intent's parcel or fetched by
 * article id, and lets the user comment, reply, share a snapshot or delete the post. initData
 * picks the path: with a parceled dream it renders the header and loads page 1 of comments at
 * once; otherwise loadArticle fetches the post first and then does the same. Comments page through
 * loadComments, whose shared page counter is moved by both refresh and load-more. New comments go
 * out through the send box, and replyTo decides whether they are top-level or replies. The dream,
 * possibly marked deleted, is handed back as the activity result on back press or after deletion.
 */
package com.dordetro.jue.ui.dream

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.util.LogUtils
import app.session.ShareHelper
import app.dream.ui.ActivityRefreshAction
import app.dream.ui.CommentAdapter
import app.dream.ui.CommentDialog
import app.dream.ui.DreamCommentCallback
import app.dream.ui.DreamListAdapter
import app.dream.ui.DreamMoreActionsDialog
import app.dream.ui.DreamRefreshListener
import app.dream.ui.DreamReloadClick
import app.dream.ui.HideKeyboardTask
import app.dream.ui.ReplyAction
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.CommentInfoResp
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.ActivityDreamDetailBinding
import com.dordetro.jue.databinding.ItemDreamListBinding
import com.dordetro.jue.databinding.LayoutDreamDetailHeaderBinding
import com.dordetro.jue.widget.BottomSendMessageView
import com.rxjava.rxlife.RxLife
import app.ui2.onClick
import app.ui2.onTouch
import org.jetbrains.anko.toast

class DreamDetailActivity : BaseActivity<ActivityDreamDetailBinding>() {
    /**
     * Null until the intent carries a parceled dream or loadArticle succeeds; initData, the
     * header, the more-actions dialog and the back-press result all read it.
     */
    var dreamInfo: DreamInfo? = null

    /**
     * 要回复的人的信息
     */
    var replyTo: CommentInfo? = null

    /**
     * Both bindings are built in initView, and updateDreamViews writes into them, so it may only
     * run after initView.
     */
    private lateinit var headerViewBinding: LayoutDreamDetailHeaderBinding
    private lateinit var dreamViewBinding: ItemDreamListBinding

    lateinit var adapter: CommentAdapter

    /**
     * Handed to CommentAdapter; when a launched screen returns OK with a parceled "comment_info",
     * that comment is updated in place in the list.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val commentInfo = result.data?.getParcelableExtra<CommentInfo>("comment_info")
            if (commentInfo != null) {
                adapter.updateItem(commentInfo)
            }
        }
    }

    /**
     * Stays -1 unless the intent's "article_id" or the parceled dream supplies one; it is sent as
     * articleId in every request here.
     */
    private var articleId = -1

    /**
     * One-based page of comments last requested; a refresh resets it to 1 and load-more raises it.
     */
    private var page = 1

    override fun handleIntent(intent: Intent) {
        dreamInfo = intent.getParcelableExtra("dream_info")
        articleId = intent.getIntExtra("article_id", -1)
    }

    /**
     * With a parceled dream the article fetch is skipped and the dream's articleId replaces the
     * intent's one; without it, loadArticle fetches by the intent's id. Either way, comments load
     * only after the header has data.
     */
    override fun initData() {
        dreamInfo?.let {
            articleId = it.articleId
            updateDreamViews()
            loadComments(false)
            if (dreamInfo!!.showKeyboard) showSendMessage()
        } ?: loadArticle()


    }

    /**
     * Uses the full-screen multi-state view when nothing is shown yet, and a loading overlay when
     * a parceled dream is already on screen.
     */
    fun loadArticle() {
        if (dreamInfo == null)
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        else
            showLoading(false)
        RxHttp.postJson("https://api.app-server.example/sleepUp/api/home/articleDetails")
            .addParam("articleId", articleId)
            .applyParser(DreamInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<DreamInfo>() {
                override fun call(httpResult: HttpResult<DreamInfo>) {
                    // Only this reply code counts as success. The content state is set before
                    // dreamInfo is overwritten, because the null check tells whether the first
                    // load is ending.
                    if (httpResult.code == "M0001") {
                        if (dreamInfo == null) binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                        dreamInfo = httpResult.data
                        updateDreamViews()
                        loadComments(false)
                    } else {
                        // On failure, the first load shows the error state with its retry click,
                        // while a reload of a dream already shown just drops the overlay; the
                        // server message is toasted in both cases.
                        if (dreamInfo == null)
                            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        else
                            dismissLoading()
                        toast(httpResult.msg)
                    }
                }
            })
    }

    /**
     * Load-more does not show the overlay, yet every accepted reply dismisses it.
     */
    fun loadComments(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            showLoading()
            page = 1
        }
        // Captured so the callback knows which page it answers. Example: a load-more for page 3 is
        // in flight, then a refresh sets page to 1; the page-3 reply sees 3 > 1 and returns.
        val requestPage = page
        val param = RxHttp.postJson("https://api.app-server.example/sleepUp/api/home/comments")
            .addParam("articleId", articleId)

        param.addParam("page", page)
            .applyParser(CommentInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<CommentInfoResp>() {
                override fun call(httpResult: HttpResult<CommentInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    dismissLoading()
                    if (httpResult.code == "M0001") {
                        val infoResp = httpResult.data
                        // Page 1 replaces the list and any later page is appended; a null list is
                        // passed on as is.
                        if (requestPage == 1) adapter.setData(infoResp?.list) else adapter.appendData(infoResp?.list)
                    } else {
                        // A failed load-more steps page back, so the next load-more asks for the
                        // same page again. For example, page 2 fails, page returns to 1, and the
                        // next try requests 2. A failed refresh leaves page at 1.
                        if (isLoadMore) {
                            page--
                            adapter.loading = false
                        }
                        toast(httpResult.msg)
                    }
                }

            })
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        binding.toolbar.setNavOnClickListener {
            finish()
        }
        // Builds the share image by measuring the list at its current width with unbounded height,
        // drawing it into an RGB_565 bitmap of that size, and passing it to ShareHelper.
        binding.ibShare.onClick {
            var bitmap: Bitmap? = null
            binding.rvDetail.run {
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // Draw the whole list at its measured height, not only the visible part
                check(ViewCompat.isLaidOut(this)) { "View needs to be laid out before calling drawToBitmap()" }
                bitmap = Bitmap.createBitmap(width, measuredHeight, Bitmap.Config.RGB_565).also {
                    val canvas = Canvas(it)
                    LogUtils.debug("scrollX=$scrollX scrollY=$scrollY")
                    canvas.translate(0f, 0f)
                    draw(canvas)
                }
            }
            adapter.notifyDataSetChanged()
            ShareHelper.share(this@DreamDetailActivity, "dream_detail", "Jue", "祝君好梦", bitmap)
        }
        binding.ibMoreActions.onClick {
            if (dreamInfo == null) return@onClick
            // A successful delete flags the dream, returns it as the OK result and closes the
            // screen, so the caller can read isDelete.
            DreamMoreActionsDialog(this@DreamDetailActivity, dreamInfo!!, onDeleteSuccess = {
                dreamInfo!!.isDelete = true
                setResult(RESULT_OK, Intent().putExtra("dream_info", dreamInfo))
                finish()
            }).show()
        }

        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        // Tapping a comment opens CommentDialog with reply and refresh actions bound to this
        // activity; load-more is handed to DreamRefreshListener.
        adapter = CommentAdapter(this, resultLauncher) {
            CommentDialog(this, it, ReplyAction(this, it), ActivityRefreshAction(this)).show()
        }.also {
            it.setOnLoadMoreListener(DreamRefreshListener(this))
            binding.rvDetail.adapter = it
            it.noMoreText = getString(R.string.text_already_end)
            it.textColor = ContextCompat.getColor(this, R.color.text_tertiary)
            it.dividerColor = Color.TRANSPARENT
        }
        // Touching the list closes the emoticon panel and hides the send box, the same steps as
        // hideSendMessage.
        binding.rvDetail.onTouch { _, _ ->
            if (binding.sendMessageView.visibility == View.VISIBLE) {
                binding.sendMessageView.hideEmoticonPanel()
                binding.sendMessageView.visibility = View.GONE
            }
        }

        binding.sendMessageView.setOnSendListener(object : BottomSendMessageView.OnSendListener {
            override fun onSend(message: BottomSendMessageView.Message?) {
                if (message != null) {
                    showLoading(false)
                    // A null replyTo makes a top-level comment; otherwise the reply fields below
                    // are added.
                    val isFirstLevel = replyTo == null
                    RxHttp.postForm("https://api.app-server.example/sleepUp/api/home/sendComment")
                        .addParam("isFirstLevel", isFirstLevel)
                        .run {
                            if (!isFirstLevel) {
                                // firstLevelId falls back from the target's own firstLevelId, to
                                // its first comment's id, to the target's commentId. So replying
                                // to a top-level comment with neither set files the reply under
                                // that comment itself.
                                addParam("commentId", replyTo!!.commentId)
                                    .addParam("firstLevelId", replyTo!!.firstLevelId ?: replyTo!!.firstCommentInfo?.commentId ?: replyTo!!.commentId)
                                    .addParam("replyUserId", replyTo!!.userInfoId)
                                    .addParam("replyUserName", replyTo!!.userNickname)
                            } else {
                                this
                            }
                        }
                        .addParam("articleId", articleId)
                        .addParam("content", message.content)
                        .addParam("commentEmojiCode", message.emoticonCode)
                        .addFile("commentImage", message.imagePath)
                        .applyParser(CommentInfo::class.java)
                        .subscribe(DreamCommentCallback(isFirstLevel, this@DreamDetailActivity, message))
                } else {
                    toast("不允许发送空内容！")
                }
            }

        })

        binding.multiStateView.setOnClickRetryListener(DreamReloadClick(this))


        headerViewBinding = LayoutDreamDetailHeaderBinding.inflate(layoutInflater)
        //添加头部

        dreamViewBinding = ItemDreamListBinding.inflate(layoutInflater)
        // Clears replyTo so the send box addresses the dream itself rather than a comment.
        dreamViewBinding.llCommentCount.onClick {
            replyTo = null
            //显示发送消息窗口
            showSendMessage()
        }
        // The dream card sits inside the header frame. The header gets full width and wraps its
        // height before the adapter takes it as its header view.
        headerViewBinding.flDream.addView(dreamViewBinding.root)
        headerViewBinding.root.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        adapter.headerView = headerViewBinding.root

    }

    fun showSendMessage() {
        if (replyTo != null) {
            // When replying, the hint names the target, for example "@Ann" for a comment by Ann.
            binding.sendMessageView.setHint("@" + replyTo!!.userNickname)
        } else {
            binding.sendMessageView.setHint(getString(R.string.text_write_comment))
        }
        binding.sendMessageView.visibility = View.VISIBLE
        // HideKeyboardTask is posted 500 ms later when the dream asks for the keyboard, otherwise
        // after 50 ms.
        binding.sendMessageView.postDelayed(HideKeyboardTask(this), if (dreamInfo?.showKeyboard == true) 500L else 50L)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDreamViews() {
        // Reuses the list adapter's view holder to fill the header card, so dreamInfo must be
        // non-null here. The count label reads, for example, "12条评论" for 12 comments.
        val holder: DreamListAdapter.DreamViewHolder = DreamListAdapter.DreamViewHolder(this, dreamViewBinding, null, null)
        holder.bind(dreamInfo!!, true)
        headerViewBinding.tvCommentCount.text = "${dreamInfo!!.commentsCount}条评论"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to ShareHelper, which onDestroy later releases.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareHelper.release(this)
        LogUtils.debug("onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always returns the current dreamInfo, which may be null, as an OK result before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, Intent().putExtra("dream_info", dreamInfo))
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /** Closes the emoticon panel and hides the send box while it shows. */
        fun hideSendMessage(activity: DreamDetailActivity) {
            if (activity.binding.sendMessageView.visibility == View.VISIBLE) {
                activity.binding.sendMessageView.hideEmoticonPanel()
                activity.binding.sendMessageView.visibility = View.GONE
            }
        }
    }
}
