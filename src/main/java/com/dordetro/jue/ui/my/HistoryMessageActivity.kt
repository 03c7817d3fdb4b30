/*
 * Shows three history tabs that share one content frame. Each tab's click selects its own icon,
 * clears the other two and shows its fragment in flContent through DialogHelper. The three
 * fragments are created once as fields, so switching tabs reuses the same instances rather than
 * building new ones.
 */
package com.dordetro.jue.ui.my

import app.base.BaseActivity
import app.util.DialogHelper
import app.dream.ui.DreamListFragment2
import app.dream.ui.ListType
import app.my.message.DreamStatus
import com.dordetro.jue.databinding.ActivityHistoryMessageBinding
import app.ui2.onClick

class HistoryMessageActivity : BaseActivity<ActivityHistoryMessageBinding>() {
    private val dreamedFragment = HistoryMessageListFragment(DreamStatus.DREAMED)
    private val dreamWantFragment = HistoryMessageListFragment(DreamStatus.DREAM_WANT)
    private val commentedFragment = DreamListFragment2(ListType.COMMENTED)

    override fun initView() {
        binding.llDreamed.onClick{
            binding.ivDreamed.isSelected = true
            binding.ivDreamWant.isSelected = false
            binding.ivCommented.isSelected = false
            DialogHelper.showFragment(binding.flContent.id,supportFragmentManager,dreamedFragment,)
        }
        binding.llDreamWant.onClick{
            binding.ivDreamed.isSelected = false
            binding.ivDreamWant.isSelected = true
            binding.ivCommented.isSelected = false
            DialogHelper.showFragment(binding.flContent.id,supportFragmentManager,dreamWantFragment,)
        }
        binding.llCommented.onClick{
            binding.ivDreamed.isSelected = false
            binding.ivDreamWant.isSelected = false
            binding.ivCommented.isSelected = true
            DialogHelper.showFragment(binding.flContent.id,supportFragmentManager,commentedFragment)
        }
        // Selects the first tab when the screen opens, so the frame is never left empty.
        binding.llDreamed.performClick()
    }
}
