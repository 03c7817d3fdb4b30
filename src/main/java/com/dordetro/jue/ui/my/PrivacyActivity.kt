/*
 * Screen whose only wired action opens BlacklistActivity when the flBlacklist view is tapped.
 */
package com.dordetro.jue.ui.my

import app.base.BaseActivity
import app.ui2.onClick
import com.dordetro.jue.databinding.ActivityPrivacyBinding
import org.jetbrains.anko.startActivity

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {

    override fun initView() {
        binding.flBlacklist.onClick {
            startActivity<BlacklistActivity>()
        }
    }

}
