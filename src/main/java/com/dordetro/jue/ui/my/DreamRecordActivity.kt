/*
 * Shows the signed-in user's posts page by page in a load-more list, switching a MultiStateView
 * between loading, content, empty, no-network and error views. loadPosts keeps pageIndex as the
 * page to fetch: a refresh resets it to 1, a load-more raises it, and a failed load-more lowers it
 * back. A receiver registered in initData and removed in onDestroy triggers a refresh when the
 * post action arrives. The nested adapter formats each post's date, time and tags, and marks the
 * first post of each year with a year label.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity
import app.util.LogUtils
import app.ui.loadmore.LoadMoreAdapter
import app.session.UserSession
import app.my.message.DreamDetailClickLambda
import app.my.message.DreamRecordClickListener
import app.my.message.DreamRecordConfirmListener

import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.been.MyPostInfoResp
import com.dordetro.jue.databinding.ActivityDreamRecordBinding
import com.dordetro.jue.databinding.ItemMyPostAllBinding
import com.rxjava.rxlife.RxLife

import app.util.AppUtils

import app.ui2.onClick

import java.util.Calendar
import androidx.core.view.isVisible

class DreamRecordActivity : BaseActivity<ActivityDreamRecordBinding>() {

    var pageIndex = 1
    lateinit var adapter: PostAdapter

    /**
     * Calls loadPosts with its default argument, so every broadcast reloads from page 1 and drops
     * any appended pages.
     */
    val dreamPostReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            LogUtils.debug("updateDreamRecordReceiver: action=${intent?.action}")
            loadPosts()
        }
    }

    override fun initView() {
        binding.rvDreamRecord.layoutManager = LinearLayoutManager(this)
        adapter = PostAdapter(this).apply {
            setOnLoadMoreListener(DreamRecordConfirmListener(this@DreamRecordActivity))
        }
        binding.rvDreamRecord.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(this, R.color.white)
        adapter.dividerColor = 0
        binding.multiStateView.setOnClickRetryListener(DreamRecordClickListener(this@DreamRecordActivity))
        // ViewStateListener sizes each state view to the screen height minus this 208 dp header
        // and a further 86 dp.
        binding.multiStateView.stateListener = ViewStateListener(AppUtils.dp(208f).toInt())
        loadPosts()
    }

    /**
     * With loadMore false, the list restarts at page 1 behind the loading view; with true, the
     * next page is requested and appended (e.g. pageIndex 2 becomes 3).
     */
    fun loadPosts(loadMore: Boolean = false) {
        if (loadMore) {
            pageIndex++
        } else {
            pageIndex = 1
            // loading state
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        }
        // The requested page is captured here so the reply can be compared with pageIndex after
        // later calls have changed it.
        val requestPage = pageIndex
        RxHttp.postJson("https://www.sleepapp.example/sleepUp/api/my/allArticles")
            .addParam("page", pageIndex)
            .addParam("userInfoId", UserSession.userInfo.userInfoId)
            .applyParser(MyPostInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<MyPostInfoResp>() {
                override fun call(httpResult: HttpResult<MyPostInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > pageIndex) return
                    when (httpResult.code) {
                        "M0001" -> {
                            val data = httpResult.data
                            // Only the first page chooses between the content and empty views; a
                            // later page is just appended, even when its list is empty or null.
                            if (requestPage == 1) {
                                if (!data?.list.isNullOrEmpty()) {
                                    adapter.setData(data!!.list)
                                    // content state
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                } else {
                                    // empty state
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                }
                            } else {
                                adapter.appendData(data?.list)
                            }
                        }

                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            // no network state
                            if (loadMore) {
                                // Undoes the increment made for this load-more: a failed page 3
                                // leaves pageIndex at 2, so the next load-more asks for page 3
                                // again. It also clears the adapter's loading flag.
                                pageIndex--
                                adapter.loading = false
                            } else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
                        }

                        else -> {
                            // error state
                            if (loadMore) {
                                // This is the same rollback as in the no-network case; a failed
                                // refresh shows the error view instead, and its retry listener is
                                // set in initView.
                                pageIndex--
                                adapter.loading = false
                            } else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                        }
                    }
                }
            })
    }

    override fun initData() {
        AppUtils.registerReceiver(this, dreamPostReceiver, "com.dordetro.jue.action.ACTION_POST_DREAM")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterReceiver(this, dreamPostReceiver)
    }

    class PostAdapter(val context: Context) : LoadMoreAdapter<MyPostInfo>(context) {

        /**
         * Holds the year strings already given to a post. The list survives appendData, so a year
         * that spans two pages is labelled only once; setData clears it for a full reload.
         */
        val yearLabels = arrayListOf<String>()
        val calendar: Calendar = Calendar.getInstance()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // TYPE_LOAD_ITEM is the post row type; every other type is built by the base adapter.
                LoadMoreAdapter.TYPE_LOAD_ITEM -> {
                    PostViewHolder(ItemMyPostAllBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            when (viewType) {
                LoadMoreAdapter.TYPE_LOAD_ITEM -> {
                    viewHolder as PostViewHolder
                    val post = getItem(position) as MyPostInfo
                    // Calendar.MONTH counts from 0, hence the +1: month index 2 and day 5 show
                    // "3-5". The hour is not padded, while the minute goes through
                    // AppUtils.zeroPad.
                    calendar.timeInMillis = post.releaseTime
                    viewHolder.itemBinding.tvDate.text = "${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
                    viewHolder.itemBinding.tvTime.text = "${calendar.get(Calendar.HOUR_OF_DAY)}:${AppUtils.zeroPad(calendar.get(Calendar.MINUTE))}"
                    // A recycled holder still carries the previous post's tag views, so these are
                    // removed before this post's labels are added.
                    viewHolder.itemBinding.flowLayoutLabel.removeAllViews()
                    post.labelNameList?.forEach { label ->
                        TextView(viewHolder.itemView.context).apply {
                            text = "#$label#"
                            setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.text_tertiary))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            setBackgroundResource(R.drawable.bg_corners4_stroke1_gray)
                            setPadding(viewHolder.horizontalPadding, viewHolder.verticalPadding, viewHolder.horizontalPadding, viewHolder.verticalPadding)
                        }.also {
                            viewHolder.itemBinding.flowLayoutLabel.addView(it)
                        }
                    }
                    viewHolder.itemBinding.tvContent.text = post.article
                    viewHolder.itemBinding.tvYear.text = post.year
                    // This is set on every bind because a recycled holder may still show an
                    // earlier post's year.
                    viewHolder.itemBinding.tvYear.isVisible = post.year != null
                    viewHolder.itemBinding.root.onClick(handler = DreamDetailClickLambda(this@PostAdapter, post))
                }
            }
        }

        // Marks the first post of each year with its year label
        fun assignYearLabels(list: List<MyPostInfo>?) {
            // Works in list order: for posts whose years read A, A, B, the first and third get
            // labels, and the second's year field is left untouched.
            list?.forEach { post ->
                calendar.timeInMillis = post.releaseTime
                val yearLabel = "${calendar.get(Calendar.YEAR)}年"
                if (!yearLabels.contains(yearLabel)) {
                    yearLabels.add(yearLabel)
                    post.year = yearLabel
                }
            }
        }

        override fun setData(dataList: List<MyPostInfo>?) {
            yearLabels.clear()
            assignYearLabels(dataList)
            super.setData(dataList)
        }

        override fun appendData(dataList: List<MyPostInfo>?) {
            assignYearLabels(dataList)
            super.appendData(dataList)
        }

        @SuppressLint("SetTextI18n")
        inner class PostViewHolder(val itemBinding: ItemMyPostAllBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Padding for each tag view, converted from dp once per holder rather than on every
             * bind.
             */
            val verticalPadding = AppUtils.dp(5f).toInt()
            val horizontalPadding = AppUtils.dp(10f).toInt()
        }
    }
}
