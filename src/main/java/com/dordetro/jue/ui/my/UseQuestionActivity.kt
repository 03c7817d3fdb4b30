/*
 * Shows help questions either as one UseQuestionFragment or as a two-tab pager, chosen by a
 * question type from the intent, with an optional dark theme. initView relies on handleIntent
 * having already stored the dark-mode flag and the type; otherwise it uses the defaults, light
 * mode and ALL. The feedback row opens FeedbackActivity through an activity-result launcher, and
 * this screen finishes itself when that activity returns RESULT_OK.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.util.DialogHelper as FragmentUtils
import app.gallery.pager.GalleryFragmentAdapter
import app.feature.main.ui.page.QuestionType
import app.feature.main.ui.page.UseQuestionFragment
import com.dordetro.health2.R
import com.dordetro.jue.databinding.ActivityUseQuestionBinding
import app.ui2.onClick

class UseQuestionActivity : BaseActivity<ActivityUseQuestionBinding>() {
    companion object {
        const val defaultTab = 0
    }

    private var isDarkMode = false
    /**
     * Registered in a property initializer so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }

    private var questionType: QuestionType = QuestionType.ALL

    override fun handleIntent(intent: Intent) {
        isDarkMode = intent.getBooleanExtra("is_dark_mode", false)
        // A missing extra falls back to ALL, which leads to the two-tab layout in initView.
        questionType = intent.getParcelableExtra("question_type") ?: QuestionType.ALL
    }

    override fun initView() {
        // Dark mode recolors the toolbar, the background and the feedback row by hand; light mode
        // keeps the layout's own styling.
        if (isDarkMode) {
            binding.toolbar.setChildTintColor(ColorStateList.valueOf(Color.WHITE))
            binding.toolbar.setBackgroundColor(Color.BLACK)
            binding.parent.setBackgroundColor(Color.BLACK)
            binding.llSuggestFeedBack.setBackgroundResource(R.drawable.bg_suggest_feedback_dark)
            binding.tvSuggestFeedBack.setTextColor(Color.WHITE)
            binding.ivSuggestFeedBack.setImageResource(R.drawable.ic_proposal_white)
        }
        // DEVICE and DREAM_PLANET each put a single fragment into flContent and hide the tab bar.
        // Any other type, including the ALL default, builds the pager with both.
        when (questionType) {
            QuestionType.DEVICE -> {
                binding.toolbar.setTitle(R.string.text_help)
                binding.tabLayout.visibility = View.GONE
                val helpFragment = UseQuestionFragment(
                    QuestionType.DEVICE, isDarkMode
                )
                FragmentUtils.showFragment(
                    binding.flContent.id,
                    supportFragmentManager,
                    helpFragment
                )
            }
            QuestionType.DREAM_PLANET -> {
                binding.toolbar.setTitle(R.string.text_help)
                binding.tabLayout.visibility = View.GONE
                val helpFragment = UseQuestionFragment(
                    QuestionType.DREAM_PLANET, isDarkMode
                )
                FragmentUtils.showFragment(
                    binding.flContent.id,
                    supportFragmentManager,
                    helpFragment
                )
            }
            else -> {
                // The pager holds only two pages, so a limit of 2 covers both and neither fragment
                // is dropped when switching tabs.
                binding.vpTabSupport.offscreenPageLimit = 2
                val deviceFragment = UseQuestionFragment(
                    QuestionType.DEVICE, isDarkMode
                )
                val planetFragment = UseQuestionFragment(
                    QuestionType.DREAM_PLANET, isDarkMode
                )
                val pagerAdapter = GalleryFragmentAdapter(supportFragmentManager)
                // Fragments and titles are separate lists filled in the same order, so index 0 is
                // the device tab and index 1 the planet tab; keep them aligned when adding a tab.
                pagerAdapter.fragments.add(deviceFragment)
                pagerAdapter.titles.add("设备")
                pagerAdapter.fragments.add(planetFragment)
                pagerAdapter.titles.add("星球")
                binding.vpTabSupport.adapter = pagerAdapter
                binding.vpTabSupport.setScanScroll(true)
                // The tab labels come from the titles list of the pager adapter set just above.
                binding.tabLayout.setupWithViewPager(binding.vpTabSupport)
            }
        }

        // The current dark-mode flag is passed on under the same is_dark_mode key that this
        // activity reads.
        binding.llSuggestFeedBack.onClick {
            feedbackLauncher.launch(
                Intent(
                    this@UseQuestionActivity,
                    FeedbackActivity::class.java
                ).putExtra("is_dark_mode", isDarkMode)
            )
        }
    }
}
