/*
 * Gender step: the two images act as one exclusive choice. A tap passes the AvatarType to
 * genderFun and enables Next, which asks the hosting SetPersonalInfoActivity to advance.
 */
package com.dordetro.jue.ui.guide

import app.base.BaseFragment
import app.guide.dialog.AvatarType
import com.dordetro.jue.databinding.FragmentSetGenderBinding
import app.ui2.onClick

class SetGenderFragment(
    private val genderFun: (avatarType: AvatarType) -> Unit,
) : BaseFragment<FragmentSetGenderBinding>() {
    override fun initView() {
        // Nothing here disables Next again, so it stays enabled once either gender has been
        // chosen.
        binding.ivMale.onClick {
            binding.ivMale.isSelected = true
            binding.ivFemale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.MALE)
        }
        binding.ivFemale.onClick {
            binding.ivFemale.isSelected = true
            binding.ivMale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.FEMALE)
        }
        binding.btnNext.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
