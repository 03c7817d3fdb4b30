/*
 * Shows one first-level comment as a header above a paged list of its replies, and lets the user
 * post a reply to a chosen comment. The intent must supply the comment before `initView` runs,
 * because the toolbar title and the header read it. `initView` must also run before `initData`,
 * which binds the header into the `itemBinding` that `initView` inflates. `loadReplies` keeps
 * `page` in step with the adapter. The send bar posts to whatever `replyTarget` holds, and on
 * leaving, the header comment is handed back to the caller as the result.
 */
package com.dordetro.jue.ui.dream

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.dream.ui.CommentAdapter.FirstCommentViewHolder
import app.dream.ui.CommentAdapter2
import app.dream.ui.CommentDialog
import app.dream.ui.CommentRefreshListener
import app.dream.ui.LoadCommentsAction
import app.dream.ui.SecondCommentCallback
import app.dream.ui.SecondCommentReplyAction
import app.dream.ui.ShowKeyboardRunnable
import app.ui2.onClick
import app.ui2.onTouch
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.CommentInfoResp
import com.dordetro.jue.databinding.ActivitySecondCommentListBinding
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import com.dordetro.jue.widget.BottomSendMessageView
import com.rxjava.rxlife.RxLife

class SecondCommentListActivity : BaseActivity<ActivitySecondCommentListBinding>() {
    /**
     * One-based number of the last reply page asked for; a refresh resets it to 1 and each
     * load-more raises it by one.
     */
    private var page = 1
    private lateinit var firstCommentInfo: CommentInfo
    lateinit var adapter: CommentAdapter2
    private lateinit var itemBinding: ItemCommentFirstBinding
    /**
     * Comment the next sent reply answers; it stays null until something assigns it, and sending
     * reads it with `!!`.
     */
    var replyTarget: CommentInfo? = null
    /**
     * A refresh (false) shows the loading state and restarts at page 1, while a load-more asks for
     * the next page. `requestPage` captures the page for this call so the callback can tell its
     * own reply from later ones.
     */
    fun loadReplies(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++;
        } else {
            showLoading()
            page = 1
        }
        val requestPage = page
        RxHttp.postJson("https://www.app-server.example/sleepUp/api/home/commentsReplyDetail")
                .addParam("firstLevelId", firstCommentInfo.commentId)
                .addParam("page", page)
                .addParam("pageSize", 15)
                .asResponse(CommentInfoResp::class.java)
                .`as`(RxLife.`as`(this))
                .subscribe(object : HttpResultCallback<CommentInfoResp>() {
                    override fun call(httpResult: HttpResult<CommentInfoResp>) {
                        // A load-more reply that a refresh has overtaken is dropped.
                        if (requestPage > page) return
                        dismissLoading()
                        // Only the code M0001 is treated as success here; page 1 replaces the
                        // adapter's list and later pages are appended to it.
                        if (httpResult.code == "M0001") {
                            val resp = httpResult.data
                            if (requestPage == 1) adapter.setData(resp?.list) else adapter.appendData(resp?.list)
                        } else {
                            // A failed load-more undoes its increment so the same page is asked
                            // for again; for example, a failure on page 3 leaves `page` at 2, and
                            // the next load-more retries page 3.
                            if (isLoadMore) {
                                page--
                                adapter.loading = false
                            }
                            val msg = httpResult.getMsg()
                            Toast.makeText(this@SecondCommentListActivity, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    override fun handleIntent(intent: Intent) {
        // The `!!` makes the screen throw at once if the caller left out the comment extra.
        firstCommentInfo = intent.getParcelableExtra("first_comment_info")!!
    }

    override fun initData() {
        // Binds the header comment; tapping its reply action makes the first comment the reply
        // target and opens the send bar.
        FirstCommentViewHolder(this, itemBinding) {
            replyTarget = firstCommentInfo
            showSendMessage(this@SecondCommentListActivity)
        }.bindComment(firstCommentInfo)
        loadReplies(false)
    }

    /**
     * Hands `firstCommentInfo` back under "comment_info" with RESULT_OK; the toolbar, the
     * "original post" link and the back key all leave through here.
     */
    fun finishWithResult() {
        setResult(RESULT_OK, Intent().putExtra("comment_info", firstCommentInfo))
        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.toolbar.setTitle("${firstCommentInfo.secondCommentCount}条回复")
        binding.toolbar.setNavOnClickListener {
            finishWithResult()
        }
        binding.rvCommentList.layoutManager = LinearLayoutManager(this)
        itemBinding = ItemCommentFirstBinding.inflate(layoutInflater)
        itemBinding.tvOriginalPost.visibility = View.VISIBLE
        itemBinding.tvOriginalPost.onClick {
            finishWithResult()
        }
        binding.flCommentInfo.addView(itemBinding.root)


        // Clicking a reply opens a dialog built around that reply.
        adapter = CommentAdapter2(this) {
            val dialog = CommentDialog(this, it, SecondCommentReplyAction(this, it), LoadCommentsAction(this))
            dialog.show()
        }
        adapter.setOnLoadMoreListener(CommentRefreshListener(this))
        // The replies are asked for 15 to a page, so a page is short (the end) below 15.
        adapter.pageSize = 15
        binding.rvCommentList.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(this, R.color.text_secondary)
        adapter.dividerColor = Color.TRANSPARENT

        binding.sendMessageView.setOnSendListener(object : BottomSendMessageView.OnSendListener {
            override fun onSend(message: BottomSendMessageView.Message?) {
                // A null message is refused with a toast, so nothing is sent.
                if (message != null) {
                    val activity = this@SecondCommentListActivity
                    showLoading(false)
                    RxHttp
                            .postForm("https://www.app-server.example/sleepUp/api/home/sendComment")
                            .addParam("isFirstLevel", false)
                            .addParam("commentId", replyTarget!!.commentId)
                            // falls back to the first comment's id, then to the target's own id
                            .addParam("firstLevelId", replyTarget!!.firstLevelId ?: replyTarget!!.firstCommentInfo?.commentId
                            ?: replyTarget!!.commentId)
                            .addParam("replyUserId", replyTarget!!.userInfoId)
                            .addParam("replyUserName", replyTarget!!.userNickname)
                            .addParam("articleId", replyTarget!!.articleId)
                            .addParam("content", message.content)
                            .addParam("commentEmojiCode", message.emoticonCode)
                            .addFile("commentImage", message.imagePath)
                            .applyParser(CommentInfo::class.java)
                            .subscribe(SecondCommentCallback(activity, message))
                } else Toast.makeText(this@SecondCommentListActivity, "不允许发送空内容！", Toast.LENGTH_SHORT).show()
            }
        })
        // Any touch on the reply list closes the send bar.
        binding.rvCommentList.onTouch { _, _ ->
            hideSendMessage(this@SecondCommentListActivity)
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back returns the result first, then the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) finishWithResult()
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The hint names the person being answered, so `replyTarget` must be set before this is
         * called. The keyboard runnable is posted 50 ms later, after the bar has been made
         * visible.
         */
        fun showSendMessage(activity: SecondCommentListActivity) {
            activity.binding.sendMessageView.apply {
                setHint("@${activity.replyTarget!!.userNickname}")
                visibility = View.VISIBLE
                postDelayed(ShowKeyboardRunnable(activity), 50)
            }
        }

        fun hideSendMessage(activity: SecondCommentListActivity) {
            // The check makes this a no-op when the bar is already hidden; otherwise it closes the
            // emoticon panel before hiding the bar.
            if (activity.binding.sendMessageView.visibility == View.VISIBLE) {
                activity.binding.sendMessageView.apply {
                    hideEmoticonPanel()
                    visibility = View.GONE
                }
            }
        }
    }
}
