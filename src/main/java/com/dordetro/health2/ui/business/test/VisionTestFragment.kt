/*
 * Runs one step of a test hosted in MentalTestActivity: tapping play shows three photos in a
 * banner. A 15-second RxJava timer then replaces them with a three-choice menu. The next-step
 * button writes currentIndex into the activity's mentalHealthInfo and advances.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.util.AppUtils
import com.app.base.ui.view.TabMenuLayout
import com.app.base.ui.view.banner.BannerView
import com.app.base.ui.BaseFragment
import app.ui2.onClick
import app.ui2.setDebouncedClickListener as onSingleClick
import com.dordetro.jue.SplashBannerAdapter as VisionBannerAdapter
import com.example.app.ui.business.test.VisionOptionSelectedListener
import com.dordetro.health2.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable


import java.util.concurrent.TimeUnit

class VisionTestFragment : BaseFragment() {
    /**
     * This is the chosen option index, with -1 meaning none. The next-step handler stores
     * currentIndex + 1, so no choice is saved as 0 and option index 2 as 3.
     */
    var currentIndex = -1
    var timerDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_vision_test

    override fun initView() {
        // The play row is hidden at once, and each tap that gets through rebuilds the banner and
        // starts a new timer.
        requireView().findViewById<LinearLayout>(R.id.ll_play).onSingleClick {
            requireView().findViewById<LinearLayout>(R.id.ll_play).visibility = View.GONE
            requireView().findViewById<BannerView>(R.id.banner_view).run {
                setData(listOf(R.drawable.test_vision_photo1, R.drawable.test_vision_photo2, R.drawable.test_vision_photo3))
                setBannerAdapter(VisionBannerAdapter())
                (viewPager.layoutParams as RelativeLayout.LayoutParams).apply {
                    // The cast assumes the banner's ViewPager sits in a RelativeLayout. The 16dp
                    // side margins and 16dp pageMargin space the pages, and clipChildren false
                    // lets them draw past the pager's bounds.
                    leftMargin = AppUtils.dp2px(this@VisionTestFragment.context, 16f)
                    rightMargin = AppUtils.dp2px(this@VisionTestFragment.context, 16f)
                }
                viewPager.pageMargin = AppUtils.dp2px(this@VisionTestFragment.context, 16f)
                viewPager.clipChildren = false
            }

            // After 15 seconds the photos are hidden and the answer options are shown
            timerDisposable = Observable.timer(15000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_photo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.vision_test_desc)
                    requireView().findViewById<TabMenuLayout>(R.id.tml_test_option).apply {
                        setOnMenuSelectedListener(VisionOptionSelectedListener(this@VisionTestFragment))
                        // -1 is passed as the starting selection, matching the starting value of
                        // currentIndex.
                        setMenus(listOf("> 5种", "3~5种", "< 3种"), -1)
                        visibility = View.VISIBLE
                    }
                }
        }

        requireView().findViewById<TextView>(R.id.btn_previous_step).onClick {
            (activity as MentalTestActivity).previousStep()
        }

        // The host activity must be MentalTestActivity, or the cast throws.
        requireView().findViewById<TextView>(R.id.btn_next_step).onClick {
            (activity as MentalTestActivity).mentalHealthInfo.sjjc = currentIndex + 1
            (activity as MentalTestActivity).nextStep()
        }

        requireView().findViewById<BannerView>(R.id.banner_view).setAllowUserScrollable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending timer, so its callback cannot call requireView after the
        // fragment is destroyed.
        timerDisposable?.dispose()
        timerDisposable = null
    }
}
