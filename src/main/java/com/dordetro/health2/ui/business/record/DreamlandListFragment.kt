/*
 * Shows dreamland entries of one type, fetched ten at a time from the zone search endpoint.
 * initView wires pull-to-refresh, the retry button and the adapter's load-more callback to
 * loadData, then starts the first load. loadData keeps the page number in one field shared by all
 * requests. Its callback uses that number to decide whether a reply replaces the list, is appended
 * to it, or is dropped. A multi-state view switches between loading, empty, content, no-network
 * and error.
 */
package com.dordetro.health2.ui.business.record

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseFragment
import app.ui.loadmore.LoadMoreAdapter.OnLoadMoreListener
import com.app.base.net.HttpResultCallback
import app.health.main.ui.record.dreamland.DreamlandAdapter
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.health2.been.DreamlandResp
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.dreamland_list_fragment.*

class DreamlandListFragment() : BaseFragment() {
    // The type travels in the arguments, so the fragment manager can create the fragment again.
    constructor(type: Int) : this() { arguments = bundleOf("type" to type) }
    // Read from the arguments on each use, so it throws if the fragment has no arguments.
    private val type get() = requireArguments().getInt("type")
    override fun getLayoutId(): Int =
        R.layout.dreamland_list_fragment

    override fun initView() {
        rv_dreamland_list.layoutManager = LinearLayoutManager(context)
        srl_dreamland_list.setOnRefreshListener {
            loadData()
        }
        multi_state_view.setOnClickRetryListener {
            multi_state_view.viewState = 3 // 加载中
            loadData()
        }
        // The adapter needs the hosting activity, so initView must run while the fragment is
        // attached.
        mAdapter = DreamlandAdapter(baseActivity!!)
        mAdapter.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                loadData(true)
            }
        })
        rv_dreamland_list.adapter = mAdapter

        multi_state_view.viewState = 3 // 加载中
        loadData()
    }

    private lateinit var mAdapter : DreamlandAdapter
    // The last page asked for. It is 1 after a refresh, goes up by one for each load-more, and
    // goes down again when a load-more fails.
    var page = 1
    private fun loadData(
            isLoadMore: Boolean = false
    ) {
        // Example: after two load-mores, page is 3. A refresh then resets it to 1, and the reply
        // for page 3 is later dropped by the check in the callback.
        page = if (isLoadMore) page+1 else 1
        // The page is captured here because the shared field may change before the reply arrives.
        val requestPage = page
        RxHttp.postJson("https://www.health-service.example/web/zone/search")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("pageSize", 10)
                .applyParser(DreamlandResp::class.java)
                .`as`(RxLife.asOnMain(this)).subscribe(object : HttpResultCallback<DreamlandResp>(){
                    override fun call(result: HttpResult<DreamlandResp>) {
                        // A load-more reply that a refresh has overtaken is dropped.
                        if (requestPage > page) return
                        when(result.code) {
                            "0000" -> {
                                // Page 1 replaces the list and shows either the empty or the
                                // content view. Later pages are only appended, so the view state
                                // stays as it was.
                                if (requestPage == 1) {
                                    val list = result.data?.list
                                    if (list.isNullOrEmpty()) {
                                        multi_state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY) // 空
                                    } else {
                                        mAdapter.setData(list)
                                        multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT) // 内容
                                    }
                                } else {
                                    mAdapter.appendData(result.data?.list)
                                }
                            }
                            // The numeric error code is turned into text so it can match
                            // result.code, the same way "0000" does.
                            ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                                // A failed load-more rolls page back, so the next try asks for the
                                // same page. It also clears the adapter's loading flag so that
                                // load-more can fire again. A failed refresh shows the no-network
                                // view instead.
                                if (isLoadMore) {
                                    page--
                                    mAdapter.loading = false
                                } else multi_state_view.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK) // 无网络
                            }
                            else -> {
                                // Other failures follow the same rule but show the error view on a
                                // refresh.
                                if (isLoadMore) {
                                    page--
                                    mAdapter.loading = false
                                } else multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR) // 错误
                            }
                        }
                        // Runs after every reply that is not dropped, whatever its branch, so the
                        // refresh spinner always stops.
                        srl_dreamland_list.isRefreshing = false
                    }
                })
    }
}
