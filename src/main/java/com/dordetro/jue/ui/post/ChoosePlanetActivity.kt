/*
 * Shows a paged list of planet categories, 15 per request. loadPlanets(false) resets to page 1 and
 * sets multiStateView to state 3 first, while loadPlanets(true) advances pageNumber; the response
 * callback checks pageNumber at response time to decide between replacing and appending the
 * adapter data. Item clicks and retry taps are handled by PlanetItemClickListener and
 * RetryClickListener, both given this activity. initView creates planetAdapter before the first
 * loadPlanets call, which the callback needs.
 */
package com.dordetro.jue.ui.post

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.main.module.ui.post.PlanetCategoryAdapter
import app.main.module.ui.post.PlanetItemClickListener
import app.main.module.ui.post.RetryClickListener
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.CategoryPlanetInfoResp
import com.dordetro.jue.databinding.ActivityChoosePlanetBinding
import com.rxjava.rxlife.RxLife

class ChoosePlanetActivity : BaseActivity<ActivityChoosePlanetBinding>() {
    private lateinit var planetAdapter: PlanetCategoryAdapter
    /**
     * One-based page of the last request; raised before a load-more request and lowered again if
     * it fails.
     */
    private var pageNumber = 1

    companion object {
        const val defaultCode = 0
    }

    fun loadPlanets(isLoadMore: Boolean) {
        if (isLoadMore)
            pageNumber++
        else {
            pageNumber = 1
            binding.multiStateView.setViewState(3)
        }
        RxHttp.postJson("https://www.naolubrain.cn/sleepUp/api/label/categoryList")
            .addParam("page", pageNumber)
            .addParam("pageSize", 15)
            .applyParser(CategoryPlanetInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<CategoryPlanetInfoResp>() {
                override fun call(httpResult: HttpResult<CategoryPlanetInfoResp>) {
                    // Only code "M0001" counts as success: page 1 replaces the list or shows state
                    // 2 when it is null or empty, later pages are appended.
                    if (httpResult.code == "M0001") {
                        val data = httpResult.data
                        if (pageNumber == 1) {
                            if (!data?.list.isNullOrEmpty()) {
                                planetAdapter.setData(data!!.list)
                                binding.multiStateView.setViewState(0)
                            } else {
                                binding.multiStateView.setViewState(2)
                            }
                        } else {
                            planetAdapter.addData(if (data != null) data.list else null)
                        }
                    } else if (isLoadMore) {
                        // Rolls back so the next load-more asks for the same page again, e.g. a
                        // failed page 3 sets pageNumber to 2 and the retry requests 3; the view
                        // state is left as it was.
                        pageNumber--
                    } else if (httpResult.code == ErrorCode.HTTP_NO_NETWORK.code.toString()) {
                        binding.multiStateView.setViewState(4)
                    } else {
                        binding.multiStateView.setViewState(1)
                    }
                }
            })
    }

    override fun initView() {
        binding.rvPlantCategory.layoutManager = LinearLayoutManager(this)
        planetAdapter = PlanetCategoryAdapter(this)
        planetAdapter.setOnItemClickListener(PlanetItemClickListener(this))
        binding.rvPlantCategory.adapter = planetAdapter
        // Sets the adapter's empty-text label, color and size.
        planetAdapter.emptyText = getString(R.string.text_already_end)
        planetAdapter.emptyColor = ContextCompat.getColor(this, R.color.white)
        planetAdapter.emptyTextSize = 0
        binding.rvPlantCategory.adapter = planetAdapter

        binding.multiStateView.setOnClickRetryListener(RetryClickListener(this))

        // Loads page 1 once the adapter and retry listener are in place.
        loadPlanets(false)
    }
}
