/*
 * Shows a vertically paged list of planets fetched page by page from a JSON endpoint, with
 * pull-to-refresh and a retry action on the state view. initView wires up the pager, its
 * page-change callback and the refresh and retry listeners, then starts the first load.
 * loadPlanets(false) restarts at page 1, and loadPlanets(true) asks for the next page once the
 * last loaded page is selected. pageNumber, canLoadMore, isLoading, itemCount and the position
 * fields are shared by the callback, the network result handler and the helper tasks and
 * listeners, which are all given this fragment.
 */
package com.dordetro.jue.ui.dream

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.util.LogUtils as LogUtil
import app.main.core.ui.dream.InitPlanetsTask
import app.main.core.ui.dream.PlanetAdapter
import app.main.core.ui.dream.PlanetRefreshListener
import app.main.core.ui.dream.PlanetRetryListener
import app.main.core.ui.dream.ResetPositionTask
import app.main.core.ui.dream.ScrollToPositionTask
import app.main.core.widget.PlanetPageTransformer
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.databinding.FragmentDreamPlanetBinding
import com.dordetro.jue.ui.WebViewActivity
import com.rxjava.rxlife.RxLife
import common.util.DimensionUtils
import app.ui2.onClick
import org.jetbrains.anko.support.v4.startActivity

class DreamPlanetFragment : BaseFragment<FragmentDreamPlanetBinding>() {
    /**
     * Passed to getChildAt as a child index of the pager's own view, not used as a page position.
     */
    private val INITIAL_POSITION = 0

    var planetAdapter: PlanetAdapter? = null
    var itemCount = 0
    /**
     * Page that was current when the user began dragging; onPageSelected compares it with the new
     * page to decide whether to post ResetPositionTask.
     */
    var currentPosition = 0
    /**
     * Last selected page, updated at the end of each onPageSelected and read by updateTopic.
     */
    var prevPosition = 0
    /**
     * Computed once when the fragment is built: for example a 2000px screen, an 80px status bar
     * and 146dp at density 3 (438px) give 1482px.
     */
    val contentHeight = DimensionUtils.screenHeight() - DimensionUtils.statusBarHeight() - DimensionUtils.dp(146f)
    var pageNumber = 1
    /**
     * Set to false when a later page comes back empty, which stops further load-more calls until a
     * reset to page 1.
     */
    var canLoadMore = true
    /**
     * Guards onPageSelected so a second load-more does not start while a request is pending.
     */
    var isLoading = false

    override fun initView() {
        binding.vBanner.onClick {
            startActivity<WebViewActivity>("web_url" to "http://203.0.113.10:9030/h5-banner/home/#/home")
        }
        planetAdapter = PlanetAdapter(requireContext())

        binding.vpPlanetList.adapter = planetAdapter
        binding.vpPlanetList.orientation = ViewPager2.ORIENTATION_VERTICAL
        // 配置 ViewPager2 页面变换
        binding.vpPlanetList.setPageTransformer(PlanetPageTransformer())
        binding.vpPlanetList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Records the starting page at drag start so the scroll and select callbacks can
                // tell which way the user moved.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    currentPosition = binding.vpPlanetList.getCurrentItem()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == currentPosition) {
                    LogUtil.log("vpPlanetList", "上滑 currentIndex=$currentPosition")
                }
                // Offsets are reported against the page above, so a position one below the start
                // page means the drag is toward earlier pages.
                if (position == currentPosition - 1) {
                    LogUtil.log("vpPlanetList", "下滑 currentIndex=" + (currentPosition))
                }
            }

            override fun onPageSelected(position: Int) {
                if (position < 0) return
                LogUtil.log("vpPlanetList", "position=$position")
                if (prevPosition != position) {
                    // Posted to the pager, so the task runs after this callback returns rather
                    // than inside it.
                    binding.vpPlanetList.post(ScrollToPositionTask(this@DreamPlanetFragment, position))
                }
                if (currentPosition != position) {
                    binding.vpPlanetList.post(ResetPositionTask(this@DreamPlanetFragment))
                }
                // Selecting the last loaded page triggers the next page: with itemCount 10,
                // selecting position 9 loads more, unless the end was reached or a load is
                // pending.
                if (position >= itemCount - 1 && canLoadMore && !isLoading) {
                    loadPlanets(true)
                }
                prevPosition = position
            }
        })
        // ViewPager2's first child is its internal RecyclerView; padding it without clipping lets
        // neighbouring pages stay visible above and below the selected one.
        val childView = binding.vpPlanetList.getChildAt(INITIAL_POSITION)
        if (childView is RecyclerView) {
            //设置上下显示距离
            val topPadding = (contentHeight * 0.4f).toInt()
            // Splits contentHeight 40/60: with 1482px that gives 592px on top and 889px below.
            val bottomPadding = (contentHeight * 0.6).toInt()
            childView.setPadding(0, topPadding, 0, bottomPadding)
            childView.setClipToPadding(false)
        }
        // 设置下拉刷新控件样式
        binding.srlDreamList.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.yellow))
        binding.srlDreamList.setProgressBackgroundColorSchemeColor(Color.BLACK)
        binding.srlDreamList.setOnRefreshListener(PlanetRefreshListener(this))
        binding.multiStateView.setOnClickRetryListener(PlanetRetryListener(this))
        binding.multiStateView.setViewState(3)
        // Initial load at page 1, which also resets canLoadMore.
        loadPlanets(false)
    }

    fun loadPlanets(isLoadMore: Boolean) {
        if (isLoadMore) {
            ++pageNumber
        } else {
            pageNumber = 1
            canLoadMore = true
        }
        // Captured so the callback can recognise a response that belongs to an earlier pageNumber.
        val requestPage = pageNumber
        isLoading = true
        RxHttp.postJson("https://www.service.example/sleepUp/api/label/labelPlanet")
            .addParam("page", pageNumber)
            .applyParser(PlanetInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<PlanetInfoResp>() {
                override fun call(httpResult: HttpResult<PlanetInfoResp>) {
                    // A response whose page no longer matches pageNumber returns here before any
                    // state changes.
                    if (requestPage != pageNumber) return
                    isLoading = false
                    when (httpResult.code) {
                        "M0001" -> {
                            val data = httpResult.data
                            val planetList = data?.list
                            // Page 1 clears the adapter at once and hands the data to
                            // InitPlanetsTask, posted to the pager, while itemCount is reset to
                            // this page's size.
                            if (pageNumber == 1) {
                                if (data == null || planetList == null || planetList.isEmpty()) {
                                    binding.multiStateView.setViewState(2)
                                } else {
                                    itemCount = planetList.size
                                    planetAdapter!!.items.clear()
                                    planetAdapter!!.notifyDataSetChanged()
                                    binding.vpPlanetList.post(InitPlanetsTask(this@DreamPlanetFragment, data))
                                    binding.multiStateView.setViewState(0)
                                }
                            } else {
                                // Later pages append to the adapter and add to itemCount; a
                                // missing or empty list marks the end of the data.
                                if (data != null && planetList != null && planetList.isNotEmpty()) {
                                    itemCount += planetList.size
                                    planetAdapter!!.addItems(planetList)
                                } else {
                                    canLoadMore = false
                                }
                            }
                        }

                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            // A failed later page rolls pageNumber back, so the next attempt asks
                            // for the same page again; for example, if page 3 fails, pageNumber
                            // returns to 2. A failed first page changes the state view instead.
                            if (requestPage > 1) --pageNumber else binding.multiStateView.setViewState(4)
                        }

                        else -> {
                            if (requestPage > 1) --pageNumber else binding.multiStateView.setViewState(1)
                        }
                    }
                    // The refresh spinner stops after every response that gets past the page
                    // check.
                    binding.srlDreamList.isRefreshing = false
                }
            })
    }

    fun updateTopic(showTopic: Boolean) {
        val sb = StringBuilder()
        sb.append("updatePlanetTopic --> prePosition=").append(prevPosition)
            .append(", showTopic=").append(showTopic)
            .append("，adapter=").append(planetAdapter)
        LogUtil.debug(sb.toString())
        // Acts on prevPosition, the last selected page, and does nothing if the adapter has not
        // been created yet.
        planetAdapter?.setTopicVisible(prevPosition, showTopic)
    }
}
