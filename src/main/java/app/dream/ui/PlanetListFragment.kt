/*
 * Shows planets one page at a time in a vertical ViewPager2, fetched from labelPlanet. It also has
 * two buttons that fetch the user's planet labels and the test report. loadPlanets(false) resets
 * to page 1 and replaces the adapter's list. loadPlanets(true) moves to the next page and appends
 * to it; onPageSelected starts that load once the last loaded item is selected. pageNumber,
 * canLoadMore, isLoading and itemCount are shared between the page callback and the reply
 * callback. Each request keeps the page it was sent for, so a load-more reply that arrives after a
 * refresh can be dropped.
 */
package app.dream.ui

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.chat.sendbar.ScalePageTransformer
import app.util.AppUtils
import app.util.LogUtils
import app.ui2.setDebouncedClickListener as setDebounceNormalClickListener
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.app.base.ui.view.MultiStateView
import com.dordetro.health2.R
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.been.MyPlanetInfo
import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.databinding.FragmentDreamHomePlanetBinding
import com.rxjava.rxlife.RxLife

class PlanetListFragment : BaseFragment<FragmentDreamHomePlanetBinding>() {

    companion object {
        /**
         * Start value for both currentIndex and lastPosition.
         */
        const val DEFAULT_INDEX = 0
    }

    // 当前显示的行星列表
    lateinit var adapter: PlanetAdapter

    // 当前加载的星球数量
    private var itemCount = 0

    // 当前显示的行星位置索引
    var currentIndex = DEFAULT_INDEX

    // 上次显示的行星位置索引
    private var lastPosition = DEFAULT_INDEX

    // 当前页码
    private var pageNumber = 1
    /**
     * Cleared when a later page comes back empty and set again on refresh; onPageSelected checks
     * it before loading more.
     */
    private var canLoadMore = true
    /**
     * Set when a request is sent and cleared when its reply is kept, so onPageSelected does not
     * start a second load-more while one is pending.
     */
    private var isLoading = false

    var firstLoad = true

    /**
     * Worked out once, when the fragment is created, from AppUtils sizes; it sets the pager's
     * vertical padding below.
     */
    private val paddingPx = (AppUtils.screenHeight() - AppUtils.dp(78.0f) - AppUtils.dp(24.0f) - AppUtils.screenWidth()) / 2f

    override fun initView() {
        binding.rflMyPlanet.setDebounceNormalClickListener {
            // The reply callbacks are expected to dismiss this loading view; ReportQueryCallback
            // does so first thing.
            showLoading(false)
            // RxLife ties the subscription to this fragment's lifecycle, so the reply is not
            // delivered after the fragment is gone.
            RxHttp.postJson("https://www.app-server.example/sleepUp/api/my/labelInfo")
                .applyListParser(MyPlanetInfo::class.java)
                .`as`(RxLife.`as`(this@PlanetListFragment))
                .subscribe(DreamListCallback(this@PlanetListFragment))
        }

        binding.rflMyReport.setDebounceNormalClickListener {
            showLoading(false)
            RxHttp.postJson("https://www.app-server.example/sleepUp/api/my/testReport/query")
                .applyParser(AppraisalReportInfo::class.java)
                .`as`(RxLife.`as`(this@PlanetListFragment))
                .subscribe(ReportQueryCallback(this@PlanetListFragment))
        }

        // 初始化适配器
        adapter = PlanetAdapter(requireContext())
        binding.vpPlanetList.adapter = adapter
        // 设置页面变换效果
        binding.vpPlanetList.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vpPlanetList.setPageTransformer(ScalePageTransformer())

        binding.vpPlanetList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // When a drag starts, currentIndex records the page it starts from; onPageSelected
                // then compares the new page against it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    currentIndex = binding.vpPlanetList.currentItem
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // These two checks only log the scroll direction: the same position means
                // scrolling up, one less means scrolling down.
                if (position == currentIndex) {
                    LogUtils.debugWithTag("vpPlanetList", "上滑 currentIndex=$currentIndex")
                }
                if (position == currentIndex - 1) {
                    LogUtils.debugWithTag("vpPlanetList", "下滑 currentIndex=$currentIndex")
                }
            }

            override fun onPageSelected(position: Int) {
                // Negative positions are ignored.
                if (position < 0) return
                LogUtils.debugWithTag("vpPlanetList", "position=$position")
                // NotifyItemRunnable is posted only when the selection really changes, and posting
                // runs it after the pager's current work.
                if (lastPosition != position) {
                    binding.vpPlanetList.post(NotifyItemRunnable(this@PlanetListFragment, position))
                }
                // RefreshRunnable runs when the selected page differs from the page the drag
                // started on.
                if (currentIndex != position) {
                    binding.vpPlanetList.post(RefreshRunnable(this@PlanetListFragment))
                }
                // 加载更多数据
                if (position >= itemCount - 1 && canLoadMore && !isLoading) {
                    // itemCount counts every item loaded so far; with 10 loaded, selecting
                    // position 9 requests the next page.
                    loadPlanets(true)
                }
                // Updated last, so the checks above compare against the previous selection.
                lastPosition = position
            }
        })

        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the padding is set
        // on that view. Example: screen height 2000, width 1080, dp(78f)=234, dp(24f)=72 gives
        // paddingPx (2000-234-72-1080)/2 = 307, so the top padding is 235 and the bottom is 379.
        val childAt = binding.vpPlanetList.getChildAt(0)
        if (childAt is RecyclerView) {
            // 计算内边距，用于控制行星列表的间距
            childAt.setPadding(
                0, paddingPx.toInt() - AppUtils.dp(24.0f).toInt(),
                0, paddingPx.toInt() + AppUtils.dp(24.0f).toInt()
            )
            // With clipping off, neighbouring pages are drawn in the padding and show above and
            // below the current one.
            childAt.clipToPadding = false
        }

        // 设置SwipeRefreshLayout
        binding.srlDreamList.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.yellow))
        binding.srlDreamList.setOnRefreshListener(RefreshListener(this))

        // 设置MultiStateView
        binding.multiStateView.setOnClickRetryListener(RetryClickListener(this))
        // The loading state shows until the first reply sets content, empty, no-network or error.
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)

        // 开始加载
        loadPlanets(false)
    }

    override fun onVisibilityChanged(show: Boolean) {
        LogUtils.debug("onShowChanged --> show:$show")
        // lastPosition is the page most recently selected, so the label is updated for the planet
        // on screen.
        adapter.updatePlanetLabel(lastPosition, show)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadPlanets(isLoadMore: Boolean) {
        if (isLoadMore) {
            // The page number goes up before the request is sent; the callback checks the page
            // this request was sent for.
            pageNumber++
        } else {
            // A refresh starts over from page 1 and allows loading more pages again.
            pageNumber = 1
            canLoadMore = true
            binding.srlDreamList.isRefreshing = true
        }
        // Saved so the callback knows which page this reply is for, even if pageNumber changes
        // while the request is pending.
        val requestPage = pageNumber
        isLoading = true
        RxHttp.postJson("https://www.app-server.example/sleepUp/api/label/labelPlanet")
            .`param`("page", pageNumber)
            .applyParser(PlanetInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<PlanetInfoResp>() {

                override fun call(res: HttpResult<PlanetInfoResp>) {
                    // A load-more reply that a refresh has overtaken is dropped.
                    if (requestPage > pageNumber) return
                    // Example: a load-more for page 3 is pending, then a refresh resets pageNumber
                    // to 1; when the page-3 reply arrives, 3 > 1, so it is dropped before
                    // isLoading is cleared.
                    isLoading = false
                    when (res.code) {
                        "M0001" -> {
                            val planetData = res.data
                            // A null body and a null or empty list are both treated as no data.
                            val dataIsNotEmpty = planetData != null && !planetData.list.isNullOrEmpty()
                            if (requestPage == 1) {
                                if (dataIsNotEmpty) {
                                    itemCount = planetData!!.list!!.size
                                    // The old items are cleared and notified right away; the new
                                    // page is filled in by the posted PlanetListUpdateTask.
                                    adapter.planetInfoList.clear()
                                    adapter.notifyDataSetChanged()
                                    binding.vpPlanetList.post(PlanetListUpdateTask(this@PlanetListFragment, planetData))
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                } else {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                }
                            } else {
                                if (dataIsNotEmpty) {
                                    // positionStart is read before addAll, so the insert notice
                                    // covers exactly the new items.
                                    itemCount += planetData!!.list!!.size
                                    val planetInfoList = planetData.list
                                    val positionStart = adapter.planetInfoList.size
                                    adapter.planetInfoList.addAll(planetInfoList)
                                    adapter.notifyItemRangeInserted(positionStart, planetInfoList.size)
                                } else {
                                    // An empty later page ends paging until the next refresh.
                                    canLoadMore = false
                                }
                            }
                        }
                        ErrorCode.HTTP_NO_NETWORK.code.toString() -> {
                            // A failed load-more rolls pageNumber back, so the next attempt asks
                            // for the same page; a failed first page shows the no-network state
                            // instead.
                            if (requestPage > 1) pageNumber-- else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            // Other error codes are handled the same way, but a first-page failure
                            // shows the error state.
                            if (requestPage > 1) pageNumber-- else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                    // Every reply that is kept stops the refresh spinner, whatever its code.
                    binding.srlDreamList.isRefreshing = false
                }
            })
    }

}

/** The planet page of the Dream tab, under the name its helpers use. */
typealias PlanetFragment = PlanetListFragment
