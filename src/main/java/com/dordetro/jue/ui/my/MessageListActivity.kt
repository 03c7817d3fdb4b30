/*
 * Opens the message screen, which shows MessageListFragment in the content frame. The history
 * button starts HistoryMessageActivity.
 */
package com.dordetro.jue.ui.my

import app.base.BaseActivity
import app.util.DialogHelper
import com.dordetro.jue.databinding.ActivityMessageListBinding
import app.ui2.onClick
import org.jetbrains.anko.internals.AnkoInternals

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {

    override fun initView() {
        binding.ibHistory.onClick{
            // Starts HistoryMessageActivity with no extras.
            AnkoInternals.internalStartActivity(this@MessageListActivity, HistoryMessageActivity::class.java, emptyArray())
        }

        DialogHelper.showFragment(binding.flContent.id,supportFragmentManager,MessageListFragment())
    }
}
