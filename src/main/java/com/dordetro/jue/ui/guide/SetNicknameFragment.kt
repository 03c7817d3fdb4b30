/*
 * Collects the nickname for one step of the personal-info setup. Each text change reports the raw
 * text to the host's callback and enables the complete button only when the trimmed text is
 * non-empty. Pressing the button casts the hosting activity to SetPersonalInfoActivity and asks it
 * to advance.
 */
package com.dordetro.jue.ui.guide

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.base.BaseFragment
import app.ui2.onClick
import com.dordetro.jue.databinding.FragmentSetNicknameBinding

class SetNicknameFragment(val nicknameFun: (String?) -> Unit) : BaseFragment<FragmentSetNicknameBinding>() {
    override fun initView() {
        binding.edtNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnComplete.isEnabled = !TextUtils.isEmpty(s?.toString()?.trim())
                // The untrimmed text is passed on, so the stored nickname can keep leading or
                // trailing spaces.
                nicknameFun(s?.toString())
            }
        })
        binding.btnComplete.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }
}
