/*
 * Shows a paged list of dreams whose source endpoint depends on the list type, with
 * pull-to-refresh, load-more and a multi-state view for loading, empty, error and no-network
 * states. initData builds the adapter and triggers the first load, and initView wires refresh and
 * retry to loadDreams. Every load goes through loadDreams, which keeps the current page in a field
 * that its response callback reads to decide between replacing and appending data. For the NEWEST
 * and RECOMMEND types, a broadcast receiver and onActivityResult patch the list in place after
 * dreams are posted, deleted or edited, or when follow status changes.
 */
package com.dordetro.jue.ui.dream

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import b.a.a.b.a.DreamListAdapter
import b.a.a.b.a.DreamListType
import app.base.BaseFragment
import app.util.LogUtils as LogUtil
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.been.DreamInfoResp
import com.dordetro.jue.been.FollowStatus
import com.dordetro.jue.databinding.FragmentDreamListBinding
import com.rxjava.rxlife.RxLife
import d.j.f.ContextCompat
import d.w.registerReceivers
import d.w.unregisterReceivers

/**
 * A null listType makes the fragment inert: initData returns early and loadDreams only stops the
 * refresh spinner.
 */
class DreamListFragment(private var listType: DreamListType? = null, private val searchContent: String? = null, private val labelId: Int = -1) : BaseFragment<FragmentDreamListBinding>() {
    /**
     * Registered in initData and unregistered in onDestroy, only for NEWEST and RECOMMEND lists.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d("updateDreamListReceiver")
            when (intent.action) {
                "com.dordetro.jue.action.ACTION_POST_DREAM" -> {
                    loadDreams()
                }
                "com.dordetro.jue.action.ACTION_DELETE_DREAM" -> {
                    // A delete broadcast without the dream removes nothing locally, so the whole
                    // list is reloaded from page 1 instead.
                    val deleteDreamInfo = intent.getParcelableExtra<DreamInfo>("dream_info")
                    if (deleteDreamInfo == null) {
                        loadDreams()
                    } else {
                        adapter?.removeItem(deleteDreamInfo)
                    }
                }
                "com.dordetro.jue.action.ACTION_UPDATE_DREAM_FOLLOW_STATUS" -> {
                    // Follow-status broadcasts must carry this extra, because the non-null
                    // assertion throws when it is absent.
                    val followStatus = intent.getParcelableExtra<FollowStatus>("follow_status")!!
                    adapter?.run {
                        // The same user can author several listed dreams, so every matching item
                        // is updated, and then the whole list is redrawn.
                        data.forEach {
                            if (it.userInfoId == followStatus.userInfoId) {
                                it.focus = followStatus.focus
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
    }

    private var adapter: DreamListAdapter? = null
    var headerView: View? = null

    override fun initData() {
        if (listType == null) return
        // The adapter must exist before loadDreams runs, because the response callback
        // dereferences it with !!.
        adapter = DreamListAdapter(requireContext(), this@DreamListFragment, listType!!).apply {
            setOnLoadMoreListener { loadDreams(true) }
            binding.rvDreamList.adapter = this
            noDataText = getString(R.string.text_already_end)
            noDataTextColor = ContextCompat.getColor(requireContext(), R.color.text_tertiary)
            isEnableLoadMore = false
            // headerView is read only here, so it must be assigned before initData runs to appear
            // in the list.
            headerView = this@DreamListFragment.headerView
        }
        // 3: loading
        binding.multiStateView.viewState = 3
        loadDreams()
        if (listType == DreamListType.NEWEST || listType == DreamListType.RECOMMEND) {
            activity?.registerReceivers(
                updateReceiver,
                "com.dordetro.jue.action.ACTION_POST_DREAM",
                "com.dordetro.jue.action.ACTION_DELETE_DREAM",
                "com.dordetro.jue.action.ACTION_UPDATE_DREAM_FOLLOW_STATUS"
            )
        }
    }

    override fun initView() {
        binding.rvDreamList.layoutManager = LinearLayoutManager(requireContext())
        binding.srlDreamList.run {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.yellow))
            setOnRefreshListener { loadDreams() }
        }
        binding.multiStateView.setOnClickRetryListener { loadDreams() }
    }

    private var page = 1
    fun loadDreams(isLoadMore: Boolean = false) {
        if (listType == null) {
            binding.srlDreamList.isRefreshing = false
            return
        }
        // Refresh and retry reset to page 1, while load-more advances it; for example, two
        // load-mores give page 3, and a pull-to-refresh goes back to 1.
        page = if (isLoadMore) page.inc() else 1
        // Commented, search and label lists each use their own endpoint and filter parameter;
        // every other type sends its articleType to the shared list endpoint.
        val rxHttp = when (listType) {
            DreamListType.MY_COMMENTED -> RxHttp.postJson("https://www.dreams.example/sleepUp/api/my/historyComment")
            DreamListType.SEARCH -> RxHttp.postJson("https://www.dreams.example/sleepUp/api/home/search").addParam("article", searchContent)
            DreamListType.LABEL_DETAIL -> RxHttp.postJson("https://www.dreams.example/sleepUp/api/label/labels").addParam("labelId", labelId)
            else -> RxHttp.postJson("https://www.dreams.example/sleepUp/api/home/articleList").addParam("articleType", listType!!.articleType)
        }.addParam("page", page).asClass<DreamInfoResp>()
        // RxLife ties the subscription to this fragment's lifecycle.
        rxHttp.`as`(RxLife.`as`(this)).subscribe(object : HttpResultCallback<DreamInfoResp?>() {
            override fun call(result: HttpResult<DreamInfoResp?>) {
                if (result.code == "M0001") {
                    binding.llNoNetwork.visibility = View.GONE
                    val dreamInfoResp: DreamInfoResp? = result.data
                    // The page field is read when the response arrives: page 1 replaces the data
                    // or shows the empty state, and later pages append.
                    if (page == 1) {
                        if (dreamInfoResp?.list.isNullOrEmpty()) {
                            // 2: empty
                            binding.multiStateView.viewState = 2
                        } else {
                            adapter!!.setNewData(dreamInfoResp?.list)
                            // 0: content
                            binding.multiStateView.viewState = 0
                        }
                    } else {
                        adapter!!.addData(dreamInfoResp?.list)
                    }
                } else {
                    if (result.code == ErrorCode.HTTP_NO_NETWORK.code.toString()) {
                        // Without network, only a first-page load switches to the full-screen
                        // no-network state; a failed load-more keeps the loaded list and shows
                        // only the banner.
                        if (page == 1) {
                            // 4: no network
                            binding.multiStateView.viewState = 4
                        }
                        binding.llNoNetwork.visibility = View.VISIBLE
                    } else {
                        // Other failures show the error state even during load-more, which hides
                        // any items already loaded.
                        binding.llNoNetwork.visibility = View.GONE
                        // 1: error
                        binding.multiStateView.viewState = 1
                    }
                }
                // Runs for every outcome, so the refresh indicator never stays spinning after a
                // response.
                binding.srlDreamList.isRefreshing = false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned dream is removed when flagged as deleted and otherwise replaced in place,
        // which avoids reloading the list.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val dreamInfo = data?.getParcelableExtra<DreamInfo>("dream_info")
            LogUtil.d("requestCode=$requestCode, dreamInfo:$dreamInfo")
            if (dreamInfo != null) {
                if (dreamInfo.isDelete) {
                    adapter?.removeItem(dreamInfo)
                } else {
                    adapter?.updateItem(dreamInfo)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same type check as registration, so only a receiver that was registered gets
        // unregistered.
        if (listType == DreamListType.NEWEST || listType == DreamListType.RECOMMEND) {
            activity?.unregisterReceivers(updateReceiver)
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
