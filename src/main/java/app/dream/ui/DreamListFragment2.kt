/*
 * Shows a paged, pull-to-refresh list of dream posts, with the request chosen by the list type,
 * search text and label id kept in the fragment arguments. initView wires the RecyclerView,
 * adapter, refresh layout and multi-state view to listener objects that hold this fragment, then
 * requests page 1. loadPage keeps the page counter, picks the endpoint and feeds each reply into
 * the adapter and the view state. For the NEWEST list a DreamPostReceiver reloads page 1 on each
 * broadcast, and activity results with request code 11 patch or remove single items.
 */
package app.dream.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.util.LogUtils
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.been.DreamInfoResp
import com.dordetro.jue.databinding.FragmentDreamListBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils

class DreamListFragment2() : BaseFragment<FragmentDreamListBinding>() {
    // The values travel in the arguments, so the fragment manager can create the fragment again.
    constructor(listType: ListType, searchText: String? = null, labelId: Int = -1) : this() {
        arguments = bundleOf("listType" to listType, "searchText" to searchText, "labelId" to labelId)
    }
    /**
     * Each getter reads the arguments again; requireArguments throws IllegalStateException when
     * the fragment was made with the empty constructor and given no arguments.
     */
    val listType get() = requireArguments().getSerializable("listType") as ListType
    val searchText get() = requireArguments().getString("searchText")
    val labelId get() = requireArguments().getInt("labelId")

    /**
     * Set in initView; loadPage and onActivityResult use it, so neither may run before initView.
     */
    private lateinit var adapter: DreamListAdapter

    /**
     * Page last requested: loadPage sets it to 1 on refresh, adds 1 on load-more, and takes 1 off
     * again when a later page fails.
     */
    private var page = 1 // 当前分页位置

    /**
     * The same instance goes to AppUtils.registerReceiver and AppUtils.unregisterReceiver, so it must not be recreated.
     */
    private val receiver: BroadcastReceiver = DreamPostReceiver(this)

    override fun initView() {
        with(binding){
            with(rvDreamList){
                layoutManager = LinearLayoutManager(requireContext())
                val listAdapter = DreamListAdapter(requireContext(),this@DreamListFragment2,listType).apply {
                    setOnLoadMoreListener(ReloadListener(this@DreamListFragment2))
                }
                // Inside with(rvDreamList) the plain this is the RecyclerView, so its adapter is
                // set here and the fragment's field needs the this@ label; both must be the same
                // instance, since loadPage and onActivityResult change the list through the field.
                this.adapter = listAdapter
                this@DreamListFragment2.adapter = listAdapter
            }
            adapter.run {
                noMoreText = getString(R.string.text_already_end)
                textColor = ContextCompat.getColor(requireContext(), R.color.text_tertiary)
                dividerColor = Color.TRANSPARENT
            }


            srlDreamList.apply {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.yellow))
                setOnRefreshListener(PlanetRefreshListener(this@DreamListFragment2))
            }

            multiStateView.setOnClickRetryListener(DreamListRetryListener(this@DreamListFragment2))
            // 正在加载
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)

            loadPage()

            // Only the NEWEST list listens, so a post broadcast reloads just that list from page
            // 1; when no activity is attached, registration is skipped.
            if (listType == ListType.NEWEST) {
                // 注册广播
                activity?.let {
                    AppUtils.registerReceiver(it, receiver, "com.dordetro.jue.action.ACTION_POST_DREAM")
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled result, missing data or a missing dream_info extra
        // change nothing.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val dreamInfo: DreamInfo? = data?.getParcelableExtra("dream_info")
            LogUtils.debug("requestCode=$requestCode, dreamInfo:$dreamInfo")
            if (dreamInfo != null) {
                if (dreamInfo.isDelete) {
                    adapter.removeItem(dreamInfo)
                } else {
                    adapter.updateItem(dreamInfo)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same condition as in initView, so unregisterReceiver only runs for a receiver that was registered.
        if (listType == ListType.NEWEST) {
            activity?.let {
                AppUtils.unregisterReceiver(it, receiver)
            }
        }
    }

    /**
     * 加载新的分页
     * @param isLoadMore Boolean
     */
    fun loadPage(isLoadMore: Boolean = false){
        // Example: with page at 3, a load-more asks for page 4, while a refresh asks for page 1
        // whatever page was at.
        if (isLoadMore) {
            page++
        } else {
            // 刷新
            page = 1
        }
        // Copied because page is a field that later calls and the failure branches change before
        // this reply arrives.
        val requestPage = page
        // COMMENTED, SEARCH and LABEL_PLANET each have their own endpoint; RECOMMEND, FOLLOW and
        // NEWEST share the article-list endpoint and differ only by articleType 1, 2 or 3.
        val request = when (listType) {
            ListType.COMMENTED ->
                RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/my/historyComment").addParam("page",page)
            ListType.SEARCH -> RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/search")
                    .addParam("article",searchText).addParam("page",page)
            else -> {
                if(listType == ListType.LABEL_PLANET){
                    RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/label/labels").addParam("labelId",labelId).addParam("page",page)
                }else{
                    RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/articleList")
                            .addParam("articleType", listType.articleType)
                            .addParam("page",page)
                }

            }
        }

        // The reply is parsed into DreamInfoResp and the subscription is bound through RxLife to
        // this fragment.
        request.applyParser(DreamInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<DreamInfoResp>() {
                override fun call(httpResult: HttpResult<DreamInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > page) return
                    // httpResult.code is a string, so the no-network error code is compared in its
                    // toString form.
                    when (httpResult.code) {
                        "M0001" -> {
                            binding.llNoNetwork.visibility = View.GONE

                            // Null when either data or its list is missing; on page 1 that counts
                            // as empty.
                            val list = httpResult.data?.list
                            // requestPage is the page this request asked for.
                            if (requestPage == 1) { // 第一页
                                if (list.isNullOrEmpty()) {
                                    // 没有数据，显示空布局
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                } else {
                                    // 显示第一页数据
                                    adapter.setData(list)
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                }
                            } else {
                                // 非第一页
                                adapter.appendData(list)
                            }
                        }
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            if (requestPage == 1) {
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
                            } else {
                                // Example: a failed load-more of page 4 sets page back to 3, so
                                // the next load-more asks for page 4 again.
                                page--
                                adapter.loading = false
                            }
                            binding.llNoNetwork.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.llNoNetwork.visibility = View.GONE
                            // Only a failed first page sets state 1; on later pages the loaded
                            // items stay.
                            if (requestPage == 1) {
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                            } else {
                                page--
                                adapter.loading = false
                            }
                        }
                    }
                    // Runs for every reply that passes the stale check; a dropped reply returns
                    // before this and leaves the refresh indicator as it was.
                    binding.srlDreamList.isRefreshing = false
                }
            })
    }
}
