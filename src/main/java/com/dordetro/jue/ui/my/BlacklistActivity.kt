/*
 * Pages the user's blacklist from the server into a BlacklistAdapter and shows loading, empty,
 * content, no-network or error states in a MultiStateView. loadBlacklist(false) restarts from page
 * 1, while loadBlacklist(true) requests the next page. Each adapter row can remove its entry
 * through a removeBlack request handled by BlacklistUpdateCallback. initView must assign the
 * adapter before the first loadBlacklist call, because the response handler writes to it.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.session.UserSession
import app.my.message.BlacklistAdapter
import app.my.message.BlacklistModeClickListener
import app.my.message.BlacklistRefreshListener
import app.my.message.BlacklistUpdateCallback
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.BlacklistInfoResp
import com.dordetro.jue.databinding.ActivityBlacklistBinding
import com.rxjava.rxlife.RxLife

class BlacklistActivity : BaseActivity<ActivityBlacklistBinding>() {
    /**
     * This is the 1-based page last requested. Load-more raises it before the request, so after
     * pages 1 and 2 the next request sends 3, and a failure sets it back to 2.
     */
    private var page = 1
    /**
     * It is assigned in initView before any request is sent, so response handlers can use it
     * without a null check.
     */
    lateinit var adapter: BlacklistAdapter

    override fun handleIntent(intent: Intent) {
        // the extra is read but its value is not kept
        intent.getIntExtra("user_info_id", UserSession.userInfo.userInfoId)
    }

    /**
     * A fresh load (false) resets to page 1 and shows the loading state. A load-more (true) keeps
     * the current list on screen while the next page is fetched.
     */
    fun loadBlacklist(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        }

        // Each request asks for 15 entries from the current page.
        RxHttp.postJson("https://www.service.example/sleepUp/api/user/blackList")
            .addParam("page", page)
            .addParam("pageSize", 15)
            .applyParser(BlacklistInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<BlacklistInfoResp>() {
                override fun call(httpResult: HttpResult<BlacklistInfoResp>) {
                    when {
                        // "M0001" is the success code. A failed load-more steps the page back and
                        // keeps the shown list. Otherwise the no-network code maps to state 4, and
                        // any other code maps to state 1.
                        httpResult.code == "M0001" -> {
                            val blackListInfoResp = httpResult.data

                            // Load-more always sends page 2 or higher, so page 1 here means a
                            // fresh load. Its result replaces the list, or shows the empty state
                            // when the list is null or empty.
                            if (page == 1) {
                                if (blackListInfoResp?.list.isNullOrEmpty()) {
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                } else {
                                    adapter.setData(blackListInfoResp?.list)
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                }
                            } else {
                                // For later pages the rows are added to the end and the view state
                                // is not changed.
                                adapter.appendData(blackListInfoResp?.list)
                            }
                        }
                        isLoadMore -> {
                            page--
                            adapter.loading = false
                        }
                        // The code is compared as a string because the result carries its code as
                        // text while ErrorCode holds a number.
                        httpResult.code == ErrorCode.HTTP_NO_NETWORK.code.toString() -> binding.multiStateView.viewState =
                            MultiStateView.VIEW_STATE_NO_NETWORK
                        else -> binding.multiStateView.viewState =
                            MultiStateView.VIEW_STATE_ERROR
                    }
                }
            })
    }

    override fun initView() {
        binding.rvBlacklist.layoutManager = LinearLayoutManager(this)
        // Each row's remove action posts that entry's userInfoId. The callback gets both the
        // activity and the item, so it can update the list after the response.
        adapter = BlacklistAdapter(this) { blackListItem ->
            showLoading(false)
            RxHttp.postJson("https://www.service.example/sleepUp/api/user/removeBlack")
                .addParam("userInfoId", blackListItem.userInfoId)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(this))
                .subscribe(BlacklistUpdateCallback(this, blackListItem))
        }
        adapter.setOnLoadMoreListener(
            BlacklistRefreshListener(this)
        )
        binding.rvBlacklist.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(this, R.color.white)
        // A colour value of 0 is fully transparent on Android, so the dividers are drawn
        // invisible.
        adapter.dividerColor = 0
        binding.multiStateView.setOnClickRetryListener(
            BlacklistModeClickListener(this)
        )
        // The first load runs only after the adapter and listeners are set up.
        loadBlacklist(false)
    }
}
