/*
 * Builds the user's home tab, which has a header (avatar, days, name and unread-message icon),
 * day, week and month report pages in a view pager linked to a tab layout, and icons that open
 * other screens. initView connects the pager, tabs, click handlers and pull-to-refresh, then fills
 * the header from UserSession through refreshUserInfo. Each time the fragment becomes visible, it
 * requests the user's home data, and the response goes to UserInfoCallback, whose subscription
 * RxLife ties to this fragment's lifecycle.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import android.view.View
import app.base.BaseFragment
import app.gallery.pager.GalleryFragmentAdapter
import app.my.message.MyFragmentRefreshListener
import app.my.message.UserInfoCallback
import app.session.UserSession
import com.app.base.net.RxHttp
import com.google.android.material.tabs.TabLayout
import com.dordetro.health2.R
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.databinding.FragmentMyBinding
import com.dordetro.jue.ui.sleep.record.Kang2sDayRecordFragment
import com.dordetro.jue.ui.sleep.record.Kang2sMonthRecordFragment
import com.dordetro.jue.ui.sleep.record.Kang2sWeekRecordFragment
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import org.jetbrains.anko.support.v4.startActivity

class MyFragment : BaseFragment<FragmentMyBinding>() {

    /**
     * Holds the position of the last tab selected through the listener and stays 0 until one is
     * selected.
     */
    var tabIndex: Int = 0

    /**
     * The three report fragments are created once along with this fragment, so the same instances
     * go into the pager adapter.
     */
    val dayFragment: Kang2sDayRecordFragment = Kang2sDayRecordFragment()
    val weekFragment: Kang2sWeekRecordFragment = Kang2sWeekRecordFragment()
    val monthFragment: Kang2sMonthRecordFragment = Kang2sMonthRecordFragment()

    override fun initView() {
        binding.toolbar.findViewById<View>(R.id.iv_back).visibility = View.GONE // a tab has no back
        val tabs = arrayOf("日报", "周报", "月报")

        // With three pages, a limit of 2 keeps every page alive whichever page is showing.
        binding.vpTabSupport.offscreenPageLimit = 2 // 预加载界面个数
        binding.vpTabSupport.adapter = GalleryFragmentAdapter(childFragmentManager).also {
            // The order of addFragment calls sets the page order, and the tabs array indexes 0 to
            // 2 line up with it.
            it.addFragment(dayFragment, tabs[0])
            it.addFragment(weekFragment, tabs[1])
            it.addFragment(monthFragment, tabs[2])
        }
        binding.vpTabSupport.setScanScroll(true)

        // setupWithViewPager creates the tabs from the pager adapter's pages, so this call must
        // come after the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.vpTabSupport)

        binding.ivMessage.onClick {
            startActivity<MessageListActivity>()
        }

        binding.ivSetting.onClick {
            startActivity<SettingActivity>()
        }

        binding.ivEditProfile.onClick {
            startActivity<ProfileActivity>()
        }

        binding.rflInhabitant.onClick {
            startActivity<ResidentListActivity>()
        }

        binding.rflDreamRecord.onClick {
            startActivity<DreamRecordActivity>()
        }

        binding.srlReportList.setOnRefreshListener(MyFragmentRefreshListener(this))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        refreshUserInfo()
    }

    override fun onVisibilityChanged(show: Boolean) {
        if (show) {
            // A new request is sent each time the fragment is shown, and hiding the fragment sends
            // nothing.
            RxHttp.postJson("https://www.sleep-api.example/sleepUp/api/my/home")
                .applyParser(UserInfo::class.java)
                .`as`(RxLife.`as`(this)).subscribe(UserInfoCallback(this))
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        // The header is filled from the session's stored user info, not from a fresh request.
        val userInfo = UserSession.userInfo
        AppUtils.loadImage(binding.ivAvatar, userInfo.headUrl, AppUtils.dp(67F).toInt())
        binding.tvDays.text = "${userInfo.registerTime}个日夜"
        binding.tvUserName.text = userInfo.nickname
        // A count above zero shows the unread icon, and zero or less shows the plain one.
        if (userInfo.unreadMsgCount > 0) {
            binding.ivMessage.setImageResource(R.drawable.ic_message_unread)
        } else {
            binding.ivMessage.setImageResource(R.drawable.ic_message)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
