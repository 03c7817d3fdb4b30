/*
 * Shows a paged list, ten items per page, fetched by JSON POST into a RecyclerView inside a
 * MultiStateView. initView builds the adapter and points both its load-more listener and the retry
 * button at loadList, and initData then starts the first fetch. The page counter is the state they
 * share. A refresh resets it to 1, a load-more advances it before the request, and a failed
 * load-more moves it back so the same page is asked for next time. The subscription is bound to
 * this activity through RxLife.
 */
package com.dordetro.jue.ui.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.feature.main.ui.page.DreamHelperAdapter
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.DreamHelperInfoResp
import com.dordetro.jue.databinding.ActivityDreamHelperBinding
import com.rxjava.rxlife.RxLife

class DreamHelperActivity : BaseActivity<ActivityDreamHelperBinding>() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Next page to request, starting at 1: INITIAL_VALUE + 1 is 1, so the first request sends page
     * 1.
     */
    private var page = INITIAL_VALUE + 1

    /**
     * Assigned in initView; the reply callback uses it to set or append rows, so initView must
     * have run before any reply with rows arrives.
     */
    private lateinit var adapter: DreamHelperAdapter

    override fun initData() {
        loadList(false)
    }

    /**
     * Passing false resets page to 1 and shows the loading state, and passing true advances page.
     * Example: after pages 1 and 2 have loaded, a load-more sends page 3; if that fails, page
     * drops back to 2 and the next load-more asks for 3 again.
     */
    fun loadList(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = INITIAL_VALUE + 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        // Captured so the callback still knows which page this reply answers after page has moved
        // on, for instance after a refresh has set it back to 1.
        val requestPage = page
        RxHttp.postJson("https://www.sleepservice.example/sleepUp/api/my/system/msgInfoList")
            .addParam("page", page)
            .addParam("pageSize", 10)
            .asResponse(DreamHelperInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<DreamHelperInfoResp>() {
                override fun call(httpResult: HttpResult<DreamHelperInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    when (httpResult.code) {
                        "M0001" -> {
                            val record = httpResult.data
                            // This reads the page this request asked for. The first page replaces
                            // the list, or shows the empty state when data or its list is null or
                            // empty.
                            if (requestPage == INITIAL_VALUE + 1) {
                                if (record == null || record.list == null || record.list.isEmpty()) {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                } else {
                                    adapter.setData(record.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                }
                            } else {
                                // Later pages are appended; record may be null here, and the safe
                                // call then passes a null list to appendData.
                                adapter.appendData(record?.list)
                            }
                        }
                        // The no-network error code is turned into a string because
                        // httpResult.code is compared as a string.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            // A failed load-more only moves page back and clears the adapter's
                            // loading flag, leaving the rows already shown. A failed refresh
                            // replaces the list with the no-network state instead.
                            if (isLoadMore) {
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            // Any other code takes the same path as no network, but a failed
                            // refresh shows the general error state.
                            if (isLoadMore) {
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                }
            })
    }

    override fun initView() {
        binding.rvDreamHelperList.layoutManager = LinearLayoutManager(this)
        // This local shadows the field of the same name until the assignment to this.adapter
        // below.
        val adapter = DreamHelperAdapter(this).apply {
            setOnLoadMoreListener { loadList(true) }

        }
        binding.rvDreamHelperList.adapter = adapter
        this.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(this, R.color.text_tertiary)
        adapter.dividerColor = 0

        // Retry always reloads from page 1, whichever request failed.
        binding.multiStateView.setOnClickRetryListener { loadList(false) }
    }
}
