/*
 * Searches dreamland entries as the user types. Each text change stores the keyword. An empty box
 * clears the list and shows the empty view. Otherwise search posts the page, a page size of 100
 * and the keyword to the zone search endpoint and hands the reply to DreamlandSearchCallback. The
 * retry button repeats the search for the stored keyword.
 */
package com.dordetro.health2.ui.business.record

import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.BaseActivity
import app.util.LogUtils as AppLog
import app.health.main.ui.record.dreamland.DreamlandAdapter
import app.health.main.ui.record.dreamland.DreamlandSearchCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.health2.been.DreamlandResp
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.dreamland_search_activity.*
import app.ui2.onClick

class DreamlandSearchActivity : BaseActivity() {
    override fun getLayoutId(): Int? =
        R.layout.dreamland_search_activity
    override fun initView() {
        iv_close.onClick {
            finish()
        }
        rv_dreamland_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        multi_state_view.setOnClickRetryListener {
            multi_state_view.viewState = MultiStateView.VIEW_STATE_LOADING // 加载中
            // With no keyword there is nothing to repeat, so the view stays in the loading state.
            if (!keyword.isNullOrEmpty()) {
                search(this)
            }
        }
        // The returned watcher is stored so that onDestroy can detach it from the search box.
        mTextWatcher = edt_search.doAfterTextChanged { text ->
            AppLog.log("doOnTextChanged: text=$text")
            keyword = text?.toString()
            if (keyword.isNullOrEmpty()) {
                multi_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY // 空
                mSearchAdapter.setData(null)
            } else {
                search(this)
            }
        }
        mSearchAdapter = DreamlandAdapter(this)
        rv_dreamland_list.adapter = mSearchAdapter

        // Focus goes to the search box at once so the user can type straight away.
        edt_search.requestFocus()
    }

    lateinit var mSearchAdapter: DreamlandAdapter
    var page = 1
    var keyword : String? = null
    private lateinit var mTextWatcher: TextWatcher
    override fun onDestroy() {
        super.onDestroy()
        edt_search.removeTextChangedListener(mTextWatcher)
    }

    companion object {
        /**
         * The activity is passed in because a companion object has no instance of its own. RxLife
         * ties each request to the activity's lifecycle and delivers the reply on the main thread.
         */
        private fun search(activity: DreamlandSearchActivity) {
            activity.multi_state_view.viewState = MultiStateView.VIEW_STATE_LOADING // 加载中
            RxHttp.postJson("https://www.health-service.example/web/zone/search")
                    .addParam("page", activity.page)
                    .addParam("pageSize", 100)
                    .addParam("message", activity.keyword)
                    .applyParser(DreamlandResp::class.java)
                    .`as`(RxLife.asOnMain(activity)).subscribe(
                            DreamlandSearchCallback(
                                    activity
                            )
                    )
        }
    }
}
