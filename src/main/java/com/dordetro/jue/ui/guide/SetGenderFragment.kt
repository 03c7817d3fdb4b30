package com.dordetro.jue.ui.guide

import app.base.BaseFragment
import app.guide.dialog.AvatarType
import com.dordetro.jue.databinding.FragmentSetGenderBinding

class SetGenderFragment(
    private val genderFun: (avatarType: AvatarType) -> Unit,
) : BaseFragment<FragmentSetGenderBinding>() {
    override fun initView() {
        e.a.m0.a.x(binding.ivMale) {
            // The two choices exclude each other. Once either is picked, next stays enabled.
            binding.ivMale.isSelected = true
            binding.ivFemale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.MALE)
        }
        e.a.m0.a.x(binding.ivFemale) {
            binding.ivFemale.isSelected = true
            binding.ivMale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.FEMALE)
        }
        e.a.m0.a.x(binding.btnNext) {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
