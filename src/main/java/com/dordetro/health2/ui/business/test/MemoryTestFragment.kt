/*
 * Runs a memory step of the same multi-step test. Tapping ll_play hides it and shows a fixed
 * number sequence, one value per second, then swaps the picture area for a question with four
 * candidate orderings. The running subscription lives in disposable, which onStop disposes so
 * nothing updates a stopped view. Picking an ordering stores its index and enables the next
 * button, which writes the answer to mentalHealthInfo and advances. The previous button steps
 * back.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.ui.BaseFragment
import app.ui2.onClick
import com.app.base.ui.view.TabMenuLayout
import com.dordetro.health2.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MemoryTestFragment : BaseFragment() {
    /**
     * Null when no sequence has been started or after onStop; onStop reads its state to decide
     * whether to restore ll_play.
     */
    private var disposable: Disposable? = null
    private var selectedIndex: Int = -1

    /**
     * Stops the one-per-second sequence when the fragment stops. If it was still running, ll_play
     * is shown again so the sequence can be started once more.
     */
    override fun onStop() {
        super.onStop()
        if (disposable?.isDisposed == false) {
            view?.findViewById<LinearLayout>(R.id.ll_play)?.visibility = View.VISIBLE
        }
        disposable?.dispose()
        disposable = null
    }

    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_play).onClick {
            requireView().findViewById<LinearLayout>(R.id.ll_play).visibility = View.GONE
            // Shows one number per second; the trailing 0 marks the end of the sequence
            disposable = Observable.zip(Observable.interval(0, 1000, TimeUnit.MILLISECONDS), Observable.just(3, 1, 9, 13, 7, 8, 16, 0), ZipCombiner)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // interval(0, 1000) emits its first tick at once. So 3 shows at 0 s, 16 at 6
                    // s, and the 0 at 7 s ends the display. Zip then completes after the eighth
                    // pair.
                    if (it == 0) {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_photo).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.memory_test_question)
                        requireView().findViewById<TabMenuLayout>(R.id.tml_test_option).apply {
                            // The listener is attached before the menus are set. Option index 2 is
                            // the only list identical to the sequence shown.
                            setOnMenuSelectedListener { menuView, index ->
                                selectedIndex = index
                                requireView().findViewById<TextView>(R.id.btn_next_step).isEnabled = true
                            }
                            setMenus(listOf("3  1  9  7  13  8  16", "9  1  3  13  7  8  16", "3  1  9  13  7  8  16", "1  3  13  9  7  8  16"), -1)
                            visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_number).text = it.toString()
                    }
                }
        }

        requireView().findViewById<TextView>(R.id.btn_previous_step).onClick {
            (activity as MentalTestActivity).previousStep()
        }

        requireView().findViewById<TextView>(R.id.btn_next_step).onClick {
            (activity as MentalTestActivity).mentalHealthInfo.jyljc=selectedIndex+1
            (activity as MentalTestActivity).nextStep()
        }
    }

    override fun getLayoutId() = R.layout.fragment_test_memory
}
