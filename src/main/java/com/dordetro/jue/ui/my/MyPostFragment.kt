/*
 * Shows a user's posts in a paged list that loads more on scroll and reloads from the first page
 * when a delete or post broadcast arrives. loadPosts sends the page number and userInfoId, and its
 * callback hands page 1 to setData and later pages to appendData, switching MultiStateView between
 * loading, content, empty, no-network and error. The page counter is shared between loadPosts and
 * its callbacks, and PostAdapter shares one Calendar between year marking and row binding.
 * initView must run before any reply arrives, because the adapter is lateinit.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.util.AppUtils
import app.my.message.MyPostClickListener
import app.my.message.MyPostLoadListener
import app.my.message.OpenArticleLambda
import app.ui.loadmore.LoadMoreAdapter
import app.util.LogUtils
import app.util.dp
import app.ui2.onClick
import app.util.registerActionReceiver
import app.util.unregisterActionReceiver
import app.util.zeroPadded
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.been.MyPostInfoResp
import com.dordetro.jue.databinding.FragmentMyPostBinding
import com.dordetro.jue.databinding.ItemMyPostAllBinding
import com.rxjava.rxlife.RxLife
import java.util.Calendar

class MyPostFragment : BaseFragment<FragmentMyPostBinding>() {

    /**
     * Sent with every page request; the shown code never assigns it, so it stays null unless set
     * from outside.
     */
    var userInfoId: Int? = null
    private lateinit var adapter: PostAdapter
    /**
     * Last page requested: raised before a load-more request and lowered again if that request
     * fails, so the next load-more asks for the same page.
     */
    private var page = 1

    private val updateReceiver = UpdateReceiver()

    /**
     * Any received action reloads from page 1 instead of patching the list, so a deleted or newly
     * posted item shows after the refresh.
     */
    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.debug("updateMyPostReceiver: action=${intent?.action}")
            loadPosts()
        }
    }

    override fun initData() {
        // Registered on the host activity rather than the fragment; onDestroy removes it from the
        // same activity.
        activity?.registerActionReceiver(
            updateReceiver,
            "com.dordetro.jue.action.ACTION_DELETE_DREAM",
            "com.dordetro.jue.action.ACTION_POST_DREAM"
        )
    }

    override fun initView() {
        binding.rvMyPost.layoutManager = LinearLayoutManager(requireContext())
        adapter = PostAdapter(requireContext()).apply {
            setOnLoadMoreListener(MyPostLoadListener(this@MyPostFragment))
        }
        binding.rvMyPost.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(requireContext(), R.color.white)
        adapter.dividerColor = Color.TRANSPARENT
        binding.multiStateView.setOnClickRetryListener(MyPostClickListener(this))
        // 208dp is converted to pixels once here and handed to the state listener.
        val topOffset = 208f.dp.toInt()
        binding.multiStateView.setStateListener(StateHeightListener(topOffset))
    }

    fun loadPosts(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            // 未加载前显示加载中
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        }
        // Captures the page this request is for, since page can change before the reply; e.g. a
        // load-more for page 3 is still in flight when a refresh resets page to 1, so requestPage
        // 3 > page 1.
        val requestPage = page
        RxHttp.postJson("https://api.dreamjournal.example/sleepUp/api/my/allArticles")
            .addParam("page", page)
            .addParam("userInfoId", userInfoId)
            .applyParser(MyPostInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<MyPostInfoResp>() {
                override fun call(httpResult: HttpResult<MyPostInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    when (httpResult.code) {
                        "M0001" -> {
                            val data = httpResult.data
                            // A first-page result decides between content and the empty state.
                            if (requestPage == 1) {
                                // A null body, a null list and an empty list all count as no data.
                                val hasData = data?.list?.isNotEmpty() == true
                                if (hasData) {
                                    adapter.setData(data.list)
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                } else {
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                }
                            } else {
                                // Later pages are appended even when their list is null or empty;
                                // year markers remember earlier pages.
                                adapter.appendData(data?.list)
                            }
                        }

                        // A failed load-more undoes the page increment and clears the adapter's
                        // loading flag, keeping the rows already shown; a failed refresh replaces
                        // the whole view with the no-network state.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> if (isLoadMore) {
                            page--
                            adapter.loading = false
                        } else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK

                        else -> if (isLoadMore) {
                            // Same rollback as the no-network branch, but a failed refresh shows
                            // the generic error state.
                            page--
                            adapter.loading = false
                        } else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                    }
                }
            })
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterActionReceiver(updateReceiver)
    }

    class StateHeightListener(
        private val topOffset: Int
    ) : MultiStateView.StateListener {

        override fun onStateInflated(state: Int, view: View) {

            // At 3 px per dp, 208dp + 86dp = 882 px, so a 2340 px screen gives each inflated state
            // view a height of 1458 px.
            val heightAdjustment = topOffset + 86f.dp.toInt()
            val height: Int = AppUtils.screenHeight() - heightAdjustment
            view.layoutParams.height = height
        }

        override fun onStateChanged(state: Int) {

        }
    }

    class PostAdapter(private val context: Context) : LoadMoreAdapter<MyPostInfo>(context) {

        /**
         * Shared by markYearHeaders and every PostViewHolder; each sets timeInMillis before
         * reading fields, so no earlier value is read.
         */
        private val calendar = Calendar.getInstance()

        // 已经展示过年标的集合，处理多组相同年份间隔标记
        private val shownYears = arrayListOf<String>()

        override fun appendData(data: List<MyPostInfo>?) {
            markYearHeaders(data)
            super.appendData(data)
        }

        override fun setData(data: List<MyPostInfo>?) {
            // Clearing first lets a refresh label the first item of each year again.
            shownYears.clear()
            markYearHeaders(data)
            super.setData(data)
        }

        /**
         * Sets year only on the first item of each year across all loaded pages; e.g. years 2023,
         * 2023, 2022 on page 1 label the first and third items, and a page 2 that starts with 2022
         * gets no label there. Other items are left untouched.
         */
        private fun markYearHeaders(data: List<MyPostInfo>?) {
            data?.forEach { info ->
                calendar.timeInMillis = info.releaseTime
                "${calendar.get(Calendar.YEAR)}年".let {
                    if (!shownYears.contains(it)) {
                        shownYears.add(it)
                        info.year = it
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // 列表项
                LoadMoreAdapter.TYPE_LOAD_ITEM -> {
                    val binding =
                        ItemMyPostAllBinding.inflate(LayoutInflater.from(context), parent, false)
                    PostViewHolder(binding)
                }

                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
            when (viewType) {
                // Other view types get nothing bound here.
                LoadMoreAdapter.TYPE_LOAD_ITEM -> (viewHolder as PostViewHolder).bind(getItem(position))
            }
        }

        @SuppressLint("SetTextI18n")
        inner class PostViewHolder(val itemBinding: ItemMyPostAllBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            private val verticalPadding = 5f.dp.toInt()
            private val horizontalPadding = 10f.dp.toInt()

            fun bind(myPostInfo: MyPostInfo) {
                calendar.timeInMillis = myPostInfo.releaseTime
                // Calendar.MONTH is zero-based, hence the +1; month and day are not padded, so 7
                // March shows as 3-7.
                itemBinding.tvDate.text = "${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
                val time =
                    "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE).zeroPadded()}"
                itemBinding.tvTime.text = time
                // Holders are reused, so tags from the item bound earlier are removed before this
                // item's are added.
                itemBinding.flowLayoutLabel.removeAllViews()
                // 显示标签
                myPostInfo.labelNameList?.forEach {
                    // Each label gets a new TextView styled in code, with its text wrapped as
                    // #label#.
                    val tv = TextView(itemView.context)
                    tv.text = "#$it#"
                    tv.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_tertiary))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tv.setBackgroundResource(R.drawable.bg_corners4_stroke1_gray)
                    tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    itemBinding.flowLayoutLabel.addView(tv)
                }
                itemBinding.tvContent.text = myPostInfo.article
                // Rebuilt on every bind so the handler refers to the item now shown, not one bound
                // earlier.
                itemBinding.root.onClick(handler = OpenArticleLambda(this@PostAdapter, myPostInfo)::invoke)
            }
        }
    }
}
