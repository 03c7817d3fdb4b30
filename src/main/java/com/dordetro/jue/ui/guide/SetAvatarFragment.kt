/*
 * Avatar step of the personal-info flow: shows the avatars for the avatarType chosen earlier in a
 * grid. A selection reports its id through avatarFun and enables Next, which asks the hosting
 * SetPersonalInfoActivity to advance.
 */
package com.dordetro.jue.ui.guide

import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.guide.dialog.AvatarAdapter
import app.guide.dialog.AvatarType
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.databinding.FragmentSetAvatarBinding
import app.ui2.onClick

class SetAvatarFragment(
    private val avatarFun: (avatarId: Int) -> Unit,
) : BaseFragment<FragmentSetAvatarBinding>() {

    lateinit var avatarType: AvatarType

    override fun initView() {
        binding.rvAvatarList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.btnNext.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // The adapter is rebuilt only when it is missing or was built for a different type
            // instance. Changing gender therefore resets the grid, while returning with the same
            // type keeps the current selection.
            if (binding.rvAvatarList.adapter == null
                || (binding.rvAvatarList.adapter as AvatarAdapter).avatarType !== avatarType
            ) {
                binding.rvAvatarList.adapter = AvatarAdapter(
                    requireContext(),
                    avatarType,
                    ::onItemClick,
                    false
                )
            }
        }
    }

    private fun onItemClick(info: AvatarStatus) {
        // Deselecting disables Next but does not withdraw the id that was reported earlier.
        if (info.isSelected) avatarFun(info.id)
        binding.btnNext.isEnabled = info.isSelected
    }

}
