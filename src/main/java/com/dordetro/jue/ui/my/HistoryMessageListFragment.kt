/*
 * Loads a paged history list of the given DreamStatus and keeps it in the adapter. loadData(false)
 * starts again from page 1 and switches the MultiStateView to loading. loadData(true) moves to the
 * next page and appends what comes back. The page counter is advanced before each request and
 * moved back if a load-more request fails, so a retry asks for the same page again. The retry
 * listener and the load-more listener both get this fragment.
 */
package com.dordetro.jue.ui.my

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.my.message.DreamStatus
import app.my.message.HistoryClickListener
import app.my.message.HistoryMessageAdapter
import app.my.message.HistoryRefreshListener
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.HistoryMessageInfoResp
import com.dordetro.jue.databinding.FragmentMessageListBinding
import com.rxjava.rxlife.RxLife

class HistoryMessageListFragment() :BaseFragment<FragmentMessageListBinding>() {
    // The type travels in the arguments, so the fragment manager can create the fragment again.
    constructor(type: DreamStatus) : this() { arguments = bundleOf("type" to type) }
    /**
     * Read from the arguments each time it is used; requireArguments throws if the fragment was
     * made with the no-argument constructor and given no arguments.
     */
    private val type get() = requireArguments().getSerializable("type") as DreamStatus
    lateinit var adapter: HistoryMessageAdapter
    /**
     * Page of the most recent request, starting at 1.
     */
    var page = 1

    override fun initView() {
        binding.rvMessageList.layoutManager = LinearLayoutManager(requireContext())
        adapter = HistoryMessageAdapter(requireContext())
        adapter.setOnLoadMoreListener(HistoryRefreshListener(this))
        binding.rvMessageList.adapter = adapter
        adapter.noMoreText = getString(R.string.text_already_end)
        adapter.textColor = ContextCompat.getColor(requireContext(),R.color.text_tertiary)
        adapter.dividerColor = Color.TRANSPARENT
        binding.multiStateView.setOnClickRetryListener(HistoryClickListener(this))

        //加载数据
        loadData(false)
    }

    fun loadData(isLoadMore:Boolean){
        if (isLoadMore){
            // Raised before the request is sent, so the request below already carries the new page
            // number.
            page++
        }else{
            page = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        val param = RxHttp.postJson("https://www.service-host.example/sleepUp/api/my/historyDoneOrWantToDone")
            .addParam("page",page)
            .addParam("pageSize",15)
        param.addParam("methodType", type.code).applyParser(HistoryMessageInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<HistoryMessageInfoResp>() {
                override fun call(httpResult: HttpResult<HistoryMessageInfoResp>) {
                    val code = httpResult.code
                    // The result code is a string, so every branch compares it with a string.
                    when(code){
                        "M0001"-> {
                            val data = httpResult.data
                            // On page 1 the list is replaced: if it has entries the content is
                            // shown, and if it is null or empty the empty state is shown.
                            if (page == 1){
                                if (data?.list?.isNotEmpty() == true){
                                    adapter.setData(data.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                }else{
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                }
                            }else{
                                // Later pages are appended, and the list passed on may be null.
                                adapter.appendData(data?.list)
                            }
                        }
                        // The numeric no-network code is turned into a string so that it can match
                        // the code here.
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            if (isLoadMore) {
                                // Moves back to the page that last loaded and clears the adapter's
                                // loading flag, so the next load-more asks for the same page
                                // again.
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            // Any other code, including server errors, shows state 1 on a refresh.
                            if (isLoadMore) {
                                page--
                                adapter.loading = false
                            } else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }

                }
            })
    }

}
