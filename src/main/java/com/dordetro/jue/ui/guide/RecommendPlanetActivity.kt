/*
 * Fetches the planet labels from the backend and shows them as a horizontal carousel in which the
 * neighbouring pages stay visible at the edges. The response is handed to RecommendPlanetCallback,
 * and RxLife.asOnMain delivers it on the main thread and ends the subscription with this
 * activity's lifecycle. PageChangeCallback writes each selected position into the shared
 * GuideState.counter. The go button reads that counter back to choose the label.
 */
package com.dordetro.jue.ui.guide

import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.chat.sendbar.CarouselPageTransformer
import app.guide.dialog.GuideState
import app.guide.dialog.PlanetAdapter
import app.guide.dialog.RecommendPlanetCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.databinding.ActivityRecommendPlanetBinding
import com.dordetro.jue.ui.MainActivity
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick

class RecommendPlanetActivity : BaseActivity<ActivityRecommendPlanetBinding>() {
    lateinit var adapter: PlanetAdapter
    /**
     * The side padding is the screen width divided by 3.6. For example, a 1080 px screen gets 300
     * px on each side, which leaves 480 px for the centred page.
     */
    private val pagePadding = AppUtils.screenWidth() / 3.6f
    override fun initData() {
        showLoading(false)
        RxHttp.postJson("https://www.app-backend.example/sleepUp/api/guide/hotLabel")
            .applyListParser(RecommendPlanetInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(RecommendPlanetCallback(this))
    }

    override fun initView() {
        adapter = PlanetAdapter(this)
        binding.vpPlanetList.adapter = adapter
        binding.vpPlanetList.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.vpPlanetList.setPageTransformer(CarouselPageTransformer())
        binding.vpPlanetList.registerOnPageChangeCallback(PageChangeCallback())
        // Pad the pager's inner RecyclerView so the neighbouring pages show at the edges
        val recycler = binding.vpPlanetList.getChildAt(0)
        if (recycler is RecyclerView) {
            recycler.setPadding(pagePadding.toInt(), 0, pagePadding.toInt(), 0)
            // Without this, children drawn inside the padding would be clipped, and the
            // neighbouring pages would not show.
            recycler.clipToPadding = false
        }
        binding.btnGo.onClick {
            // getOrNull guards the lookup. If the list is empty or the counter is past its last
            // index, planetId becomes -1 instead of throwing.
            GuideState.planetId = adapter.planetList.getOrNull(GuideState.counter)?.oneLabelId ?: -1
            // a new task: the chain and the old Main go, the new Main opens its Dream tab on the pick
            startActivity(AnkoInternals.createIntent(this@RecommendPlanetActivity, MainActivity::class.java, arrayOf())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }

    }

    companion object {
        const val START_PAGE = 0
    }

    /**
     * This is a nested class, not an inner one, so it cannot reach the activity. It passes the
     * selection on only through GuideState.
     */
    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            GuideState.counter = position
        }
    }

}
