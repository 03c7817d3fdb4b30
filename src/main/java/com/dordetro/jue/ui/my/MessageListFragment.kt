/*
 * Shows a paged list of messages fetched from a remote endpoint, with a multi-state view that
 * switches between loading, content, empty, no-network and error states. initView sets up the list
 * and its adapter, attaches the load-more and retry listeners, then starts the first load.
 * loadMessages handles both the first load and each load-more, and they share the page field
 * across calls. A successful first page replaces the adapter data, and later pages are appended. A
 * failed load-more moves page back, so the next attempt asks for the same page again.
 */
package com.dordetro.jue.ui.my

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.my.message.MessageAdapter
import app.my.message.MessageListClickListener
import app.my.message.MessageListLoadListener
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.MessageInfoResp
import com.dordetro.jue.databinding.FragmentMessageListBinding
import com.rxjava.rxlife.RxLife

class MessageListFragment : BaseFragment<FragmentMessageListBinding>() {

    lateinit var adapter: MessageAdapter

    /**
     * One-based page counter shared by every request. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    var page: Int = 1

    override fun initView() {
        binding.rvMessageList.layoutManager = LinearLayoutManager(requireContext())
        adapter = MessageAdapter(requireContext()).also {
            it.setOnLoadMoreListener(MessageListLoadListener(this))
            binding.rvMessageList.adapter = it
            it.noMoreText = getString(R.string.text_already_end)
            it.textColor = ContextCompat.getColor(requireContext(), R.color.text_tertiary)
            it.dividerColor = DEFAULT_VALUE
        }

        binding.multiStateView.setOnClickRetryListener(MessageListClickListener(this))

        loadMessages(false)
    }

    /**
     * 加载消息
     */
    fun loadMessages(isLoadMore: Boolean) {
        // Example: after page 1 has loaded, a load-more sets page to 2. If that request fails,
        // page drops back to 1, so the next load-more again asks for page 2.
        if (isLoadMore) {
            page++
        } else {
            page = 1
            // The loading state is shown only for a full reload, so load-more requests leave the
            // current content on screen.
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        RxHttp.postJson("https://www.sleep-api.example/sleepUp/api/my/msgs")
            .addParam("page", page)
            .addParam("pageSize", 15)
            .applyParser(MessageInfoResp::class.java)
            .`as`(RxLife.`as`(this)).subscribe(object : HttpResultCallback<MessageInfoResp>() {
                override fun call(httpResult: HttpResult<MessageInfoResp>) {
                    when (httpResult.code) {
                        // request succeeded
                        "M0001" -> {
                            // This reads the shared page field when the response arrives, not the
                            // isLoadMore argument.
                            if (page == 1) {
                                // A null data object, a null list and an empty list all lead to
                                // the empty state.
                                if (httpResult.data?.list?.isNullOrEmpty() == false) {
                                    adapter.setData(httpResult.data?.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                } else {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                }
                            } else {
                                adapter.appendData(httpResult.data?.list)
                            }
                        }

                        // The numeric error code is turned into a string because the response code
                        // is compared as a string.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            if (isLoadMore) {
                                // Only load-more failures roll back the page, while a failed first
                                // load swaps the whole view for an error state.
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }

                        else -> {
                            if (isLoadMore) {
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                }
            })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
