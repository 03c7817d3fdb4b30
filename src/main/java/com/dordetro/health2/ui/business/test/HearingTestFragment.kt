/*
 * Runs a listening step of a multi-step test hosted by MentalTestActivity. A raw audio clip is
 * loaded into MediaPlaySeekView, and a tap on the play icon starts it. The block handed to play
 * swaps the play row for a question and three answer options. Choosing an option stores its index
 * and enables the next button, which writes the answer into the activity's mentalHealthInfo and
 * advances. The seek view is released when the view is torn down.
 */
package com.dordetro.health2.ui.business.test

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.app.base.ui.BaseFragment
import app.util.LogUtils
import app.ui2.onClick
import com.app.base.ui.view.TabMenuLayout
import com.dordetro.health2.R
import com.dordetro.health2.ui.view.MediaPlaySeekView

class HearingTestFragment : BaseFragment() {
    private var selectedIndex: Int = -1

    override fun onDestroyView() {
        // Releasing before super.onDestroyView keeps requireView valid for this lookup.
        val seekView = requireView().findViewById<MediaPlaySeekView>(R.id.seek_view)
        seekView.release()
        super.onDestroyView()
    }

    override fun initData() {
        // Opens the clip as a file descriptor and hands it to the seek view to prepare; a null
        // descriptor skips preparation.
        val fd = context!!.resources.openRawResourceFd(R.raw.tjjc_voice)
        fd?.let {
            requireView().findViewById<MediaPlaySeekView>(R.id.seek_view).prepareSource(it)
        }
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_play).onClick {
            // Disabled at the first tap so a second tap cannot restart the clip; nothing in this
            // fragment enables it again.
            requireView().findViewById<ImageView>(R.id.iv_play).isEnabled = false
            val mediaPlaySeekView = requireView().findViewById<MediaPlaySeekView>(R.id.seek_view)
            if (!mediaPlaySeekView.isPlaying()) {
                mediaPlaySeekView.play {
                    requireView().findViewById<LinearLayout>(R.id.ll_play).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_desc).setText(R.string.hearing_test_question)
                    requireView().findViewById<TabMenuLayout>(R.id.tml_test_option).apply {
                        setMenus(listOf("> 7种", "4~7种", "< 4种"), -1)
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_step).visibility = View.VISIBLE
                }

                val textView = requireView().findViewById<TextView>(R.id.tv_play)
                textView.setText(R.string.playing)
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.colorDivider))

                // Tints the icon with the colours just given to tv_play, so the icon and label
                // both show the playing state.
                DrawableCompat.setTintList(
                    requireView().findViewById<ImageView>(R.id.iv_play).drawable,
                    requireView().findViewById<TextView>(R.id.tv_play).textColors
                )
            }
        }

        // Next stays disabled until some option is picked, so selectedIndex is never -1 when it is
        // pressed.
        requireView().findViewById<TabMenuLayout>(R.id.tml_test_option).setOnMenuSelectedListener { menuView, index ->
            selectedIndex = index
            LogUtils.log("index=${index}")
            requireView().findViewById<TextView>(R.id.btn_next_step).isEnabled = true
        }

        requireView().findViewById<TextView>(R.id.btn_next_step).onClick {
            (activity as MentalTestActivity).mentalHealthInfo.tjjc=selectedIndex+1
            (activity as MentalTestActivity).nextStep()
        }
    }

    override fun getLayoutId() = R.layout.fragment_test_hearing

}
