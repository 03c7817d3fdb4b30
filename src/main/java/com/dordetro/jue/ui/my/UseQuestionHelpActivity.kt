/*
 * Shows the answers to one question passed in the intent, together with resolved and unresolved
 * buttons that record a single local choice. handleIntent requires the message extra, and the !!
 * throws if it is missing. It then copies the question's answers into answerList. initView builds
 * the adapter over that list, and initData hands the same list to the adapter again, so initData
 * depends on initView having assigned adapter first.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.util.LogUtils as LogUtil
import app.ui.res.recycler.decoration.GridSpacingDecoration as SpacingItemDecoration
import app.feature.main.ui.page.QuestionAnswerAdapter
import com.dordetro.health2.R
import com.dordetro.jue.been.AnswerListInfo
import com.dordetro.jue.been.QuestionListInfo
import com.dordetro.jue.databinding.ActivityUseQuestionHelpBinding
import app.util.AppUtils
import app.ui2.onClick

class UseQuestionHelpActivity : BaseActivity<ActivityUseQuestionHelpBinding>(

) {
    private lateinit var adapter: QuestionAnswerAdapter
    private lateinit var messageInfo: QuestionListInfo
    /**
     * Shared by both buttons: the first tap on either one sets it, and any later tap on either one
     * only shows a toast.
     */
    private var hasFeedback = false
    private var isDarkMode = false
    /**
     * Filled once in handleIntent and then given to the adapter both in its constructor and
     * through setListDate.
     */
    private var answerList = arrayListOf<AnswerListInfo>()

    override fun handleIntent(intent: Intent) {
        messageInfo = intent.getParcelableExtra("message")!!
        isDarkMode = intent.getBooleanExtra("is_dark_mode", false)
        LogUtil.d("TAG", messageInfo.toString())
        answerList.addAll(messageInfo.questionAnswerList)
    }

    override fun initData() {
        // adapter is lateinit, so this throws if it runs before initView has created the adapter.
        adapter.setListDate(answerList)
    }

    override fun initView() {
        if (isDarkMode) {
            binding.toolbar.setChildTintColor(ColorStateList.valueOf(Color.WHITE))
            binding.toolbar.setBackgroundColor(Color.BLACK)
            binding.parent.setBackgroundColor(Color.BLACK)
            binding.llResolved.setBackgroundResource(R.drawable.bg_corner_help_resolve_dark)
            binding.llUnresolved.setBackgroundResource(R.drawable.bg_corner_help_resolve_dark)
        }
        adapter = QuestionAnswerAdapter(this, answerList, isDarkMode)
        binding.rvDesList.layoutManager = LinearLayoutManager(this)
        binding.rvDesList.addItemDecoration(
            SpacingItemDecoration(
                AppUtils.dp(4f).toInt(),
                true
            )
        )
        binding.rvDesList.adapter = adapter

        // Only the selected icon changes. The choice lives only in hasFeedback and is not sent
        // anywhere by this code.
        binding.llResolved.onClick {
            if (hasFeedback) {
                Toast.makeText(this@UseQuestionHelpActivity, "您已经反馈过了", Toast.LENGTH_SHORT).show()
            } else {
                hasFeedback = true
                binding.ivResolved.setImageResource(R.drawable.icon_useful_selected)
            }
        }
        binding.llUnresolved.onClick {
            if (hasFeedback) {
                Toast.makeText(this@UseQuestionHelpActivity, "您已经反馈过了", Toast.LENGTH_SHORT).show()
            } else {
                hasFeedback = true
                binding.ivUnresolved.setImageResource(R.drawable.icon_unuseful_selected)
            }
        }
    }
}
