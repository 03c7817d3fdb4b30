/*
 * Runs the emotion test step inside MentalTestActivity. Tapping play hides the play button, fills
 * the banner with two illustrations and starts a 10-second timer. When that timer fires, the photo
 * is hidden, the description changes, the next button is enabled and a 3-second timer starts. The
 * disposable field holds whichever timer is pending, so onDestroyView can cancel it.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.RelativeLayout
import app.util.AppUtils
import com.app.base.ui.BaseFragment
import app.ui2.onClick
import app.ui2.onClick as onLayoutClick
import com.dordetro.health2.R
import com.dordetro.jue.SplashBannerAdapter as BannerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_emotion_test.*
import java.util.concurrent.TimeUnit

class EmotionTestFragment : BaseFragment() {

    /**
     * Holds the timer that is still pending; the inner timer sets it back to null when it
     * completes.
     */
    var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_emotion_test
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any pending countdown so its callback cannot touch the views after onDestroyView().
        disposable?.dispose()
        disposable = null
    }

    override fun initView() {
        tv_test_title.setText(R.string.emotion_fragment_title)
        tv_desc.setText(R.string.emotion_test_count_down_desc)

        ll_play.onLayoutClick {
            ll_play.visibility = View.GONE


            banner_view.setData(listOf(R.drawable.emotion_illu_default, R.drawable.emotion_illu_default2))
            // The 16dp side margins, the page margin and turning clipChildren off let neighbouring
            // pages draw past the pager's edges.
            val layoutParams = banner_view.viewPager.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = AppUtils.dp2px(context, 16f)
            layoutParams.rightMargin = AppUtils.dp2px(context, 16f)
            banner_view.viewPager.pageMargin = AppUtils.dp2px(context, 16f)
            banner_view.viewPager.clipChildren = false
            banner_view.setBannerAdapter(BannerAdapter())

            disposable = Observable.timer(10000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(t: Long) {
                            cl_photo.visibility = View.INVISIBLE
                            tv_desc.setText(R.string.emotion_test_desc)

                            btn_next_step.isEnabled = true

                            // Replaces the finished outer subscription, so onDestroyView still
                            // disposes the timer that is pending now.
                            disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        disposable = null
                                    }
                        }
                    })
        }

        // Both navigation buttons require the host to be a MentalTestActivity; any other host
        // throws ClassCastException on the cast.
        btn_previous_step.onClick {
            (activity as MentalTestActivity).previousStep()
        }

        btn_next_step.onClick {
            (activity as MentalTestActivity).nextStep()
        }

        // Users cannot swipe the banner themselves.
        banner_view.setAllowUserScrollable(false)
    }
}
