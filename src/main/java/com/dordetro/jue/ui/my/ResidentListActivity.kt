/*
 * Shows a paged list of residents for a user id taken from the launching intent, defaulting to the
 * signed-in user. initView reads userInfoId to build the adapter, so handleIntent must have set it
 * first. loadResidents posts one page at a time and updates the adapter and the state view from
 * the reply. It is called for the first page from initView, and the load-more and retry listeners
 * are handed this activity.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.my.message.ResidentListAdapter
import app.my.message.ResidentListClickListener
import app.my.message.ResidentListRefreshCallback
import app.session.UserSession
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.ResidentInfoResp
import com.dordetro.jue.databinding.ActivityResidentListBinding
import com.rxjava.rxlife.RxLife

class ResidentListActivity : BaseActivity<ActivityResidentListBinding>() {
    /**
     * The 1-based page last requested, which is moved back when a load-more request fails.
     */
    var pageNo = 1
    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Stays -1 until handleIntent sets it.
     */
    var userInfoId = -1
    private lateinit var adapter: ResidentListAdapter

    override fun initView() {
        binding.rvResidentList.layoutManager = LinearLayoutManager(this)

        // The flag passed to the adapter is true only when the list belongs to the signed-in user.
        adapter =
            ResidentListAdapter(this, userInfoId == UserSession.userInfo.userInfoId).apply {
                setOnLoadMoreListener(ResidentListRefreshCallback(this@ResidentListActivity))
            }
        binding.rvResidentList.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.apply {
            textColor = ContextCompat.getColor(this@ResidentListActivity, R.color.white)
            dividerColor = 0
        }

        binding.multiStateView.setOnClickRetryListener(ResidentListClickListener(this))
        loadResidents(false)
    }

    /**
     * For example, with pages 1 and 2 shown, a load-more asks for page 3. If that fails, pageNo
     * drops back to 2, so the next attempt asks for page 3 again. A non-load-more call always
     * restarts at page 1.
     */
    fun loadResidents(isLoadMore: Boolean) {
        if (isLoadMore) {
            pageNo++
        } else {
            pageNo = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        // Each request asks for up to 15 items.
        RxHttp.postJson("https://www.app-server.example/sleepUp/api/my/residents").addParam("userInfoId", userInfoId)
            .addParam("page", pageNo)
            .addParam("pageSize", 15)
            .applyParser(ResidentInfoResp::class.java)
            .`as`(RxLife.`as`(this@ResidentListActivity))
            .subscribe(object : HttpResultCallback<ResidentInfoResp>() {
                override fun call(httpResult: HttpResult<ResidentInfoResp>) {
                    when (httpResult.code) {
                        "M0001" -> {
                            // The first page replaces the list, later pages are appended
                            if (pageNo == 1) {
                                // A null or empty first page shows the empty state instead of
                                // content.
                                if (httpResult.data?.list?.isNotEmpty() == true) {
                                    adapter.setData(httpResult.data?.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                } else {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                }
                            } else {
                                // Later pages are appended even when null or empty, and the
                                // adapter receives them as they are.
                                adapter.appendData(httpResult.data?.list)
                            }
                        }
                        // The reply code is a string, so the numeric no-network code is converted
                        // before it is compared.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            // A failed load-more undoes the page increment and clears the
                            // adapter's loading flag. A failed first page shows the no-network
                            // state instead.
                            if (isLoadMore) {
                                pageNo--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            // Any other code is handled the same way, but a failed first page
                            // shows the error state.
                            if (isLoadMore) {
                                pageNo--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                }
            })
    }

    override fun handleIntent(intent: Intent) {
        // Falls back to the session user's id when the extra is absent.
        userInfoId = intent.getIntExtra("user_info_id", UserSession.userInfo.userInfoId)
    }

}
