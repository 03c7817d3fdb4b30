/*
 * Shows a user's center page with two tabs in a pager: MyPostFragment first and an empty Fragment
 * second. It also requests the user's info and hands the reply to UserCenterInfoCallback. Tab
 * headers use inflated custom views whose name and number labels TabSelectListener marks selected
 * or unselected. Tapping vTab2 opens ResidentListActivity with the same userInfoId.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.my.message.UserCenterInfoCallback
import app.base.BaseActivity
import app.gallery.pager.GalleryFragmentAdapter
import com.app.base.net.RxHttp
import com.google.android.material.tabs.TabLayout
import com.dordetro.health2.R
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.databinding.ActivityUserCenterBinding
import com.dordetro.jue.databinding.ItemMyTabBinding
import com.rxjava.rxlife.RxLife
import app.ui2.onClick as click
import org.jetbrains.anko.internals.AnkoInternals

class UserCenterActivity : BaseActivity<ActivityUserCenterBinding>() {

    /**
     * Stays -1 when the intent has no user_info_id, and that value is then sent unchanged in both
     * the info request and the resident list launch.
     */
    var userInfoId = -1
    lateinit var tab1Binding: ItemMyTabBinding
    lateinit var tab2Binding: ItemMyTabBinding
    val myPostFragment: MyPostFragment = MyPostFragment()

    override fun handleIntent(intent: Intent) {
        userInfoId = intent.getIntExtra("user_info_id", userInfoId)
    }

    override fun initView() {
        val tabArrays = arrayOf(getString(R.string.text_rocket_launch), getString(R.string.text_inhabitant))
        // With two tabs the limit is 2, so neither page is torn down when switching between them.
        binding.vpTabSupport.offscreenPageLimit = tabArrays.size
        val adapter = GalleryFragmentAdapter(supportFragmentManager)
        adapter.addFragment(myPostFragment, tabArrays[0])
        adapter.addFragment(Fragment(), tabArrays[1])
        binding.vpTabSupport.setAdapter(adapter)
        binding.vpTabSupport.setScanScroll(false)
        binding.tabLayout.setupWithViewPager(binding.vpTabSupport)
        tab1Binding = ItemMyTabBinding.inflate(layoutInflater)
        tab1Binding.tvName.text = tabArrays[0]
        tab2Binding = ItemMyTabBinding.inflate(layoutInflater)
        tab2Binding.tvName.text = tabArrays[1]
        // Custom views can be attached only after setupWithViewPager has created the tabs; if
        // getTabAt returns null, that tab keeps its default view.
        binding.tabLayout.getTabAt(0)?.apply { customView = tab1Binding.root }
        binding.tabLayout.getTabAt(1)?.apply { customView = tab2Binding.root }
        // Registered after the tabs already exist, so it reacts only to later selection changes.
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener())
        binding.vTab2.click {
            AnkoInternals.internalStartActivity(
                this@UserCenterActivity,
                ResidentListActivity::class.java,
                arrayOf("user_info_id" to userInfoId)
            )
        }

        showLoading(false)
        // RxLife binds the request to this activity's lifecycle, so the subscription ends when the
        // activity does.
        RxHttp.postJson("https://api.service.example/sleepUp/api/user/userInfo")
            .addParam("userInfoId", userInfoId)
            .applyParser(UserInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(UserCenterInfoCallback(this))
    }

    class TabSelectListener : TabLayout.OnTabSelectedListener {

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView!!.findViewById<TextView>(R.id.tvName).isSelected = false
            tab.customView!!.findViewById<TextView>(R.id.tvNumber).isSelected = false
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}

        /**
         * Sets isSelected on both labels of the custom header so their state-based styling follows
         * the tab. The !! assumes the tab was given a custom view in initView.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView!!.findViewById<TextView>(R.id.tvName).isSelected = true
            tab.customView!!.findViewById<TextView>(R.id.tvNumber).isSelected = true
        }
    }
}
