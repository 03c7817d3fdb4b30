/*
 * A two-page home screen: the first page shows planets, the second a dream list that can be sorted
 * as recommended, followed or newest. A ViewPager with custom tabs switches between the pages.
 * tabIndex records the selected page and decides whether visibility changes are passed on to the
 * planet page. Reselecting the list tab opens a popup for choosing the list type; setListType then
 * updates the tab label and the list fragment. The post button either resumes a saved draft or
 * starts a new post.
 */
package com.dordetro.jue.ui.dream

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.base.core.ext.dp2px
import app.ui2.onClick
import app.base.BaseFragment
import app.base.core.widget.adapter.DreamPagerAdapter
import app.module.main.post.PostDraftManager
import app.module.main.ui.dream.DreamListType
import app.module.main.widget.ConfirmDialog
import app.module.main.widget.TabIndicatorDrawable

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.google.android.material.tabs.TabLayout
import com.dordetro.health2.R
import com.dordetro.jue.been.FollowUsersInfo
import com.dordetro.jue.databinding.FragmentDreamHomeBinding
import com.dordetro.jue.databinding.PopDreamListTypeBinding
import com.dordetro.jue.databinding.TabDreamHomeBinding
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.post.ChoosePlanetActivity
import com.dordetro.jue.ui.post.PostDreamActivity
import com.rxjava.rxlife.RxLife

import org.jetbrains.anko.support.v4.startActivity

class DreamHomeFragment : BaseFragment<FragmentDreamHomeBinding>() {

    /**
     * Page index: 0 is the planet page and 1 is the list page. The tab listener keeps it current,
     * and onVisibilityChanged, updatePlanetVisibility and setListType read it.
     */
    var tabIndex = 0
    lateinit var planetTabViewBinding: TabDreamHomeBinding
    lateinit var listTabViewBinding: TabDreamHomeBinding
    var listType = DreamListType.RECOMMEND
    /**
     * Created when the fragment is constructed, so the list starts with the initial listType,
     * RECOMMEND. Later changes reach it only through trySetListType.
     */
    val listFragment = DreamListFragment(listType)
    val planetFragment = DreamPlanetFragment()

    override fun initView() {
        //搜索按钮单击事件
        binding.ivSearch.onClick {
            startActivity<DreamSearchActivity>()
        }

        // With two pages, this limit keeps both pages attached, so switching tabs does not
        // recreate either fragment.
        binding.vpTabSupport.offscreenPageLimit = 2
        val adapter = DreamPagerAdapter(childFragmentManager)
        // Pages are added in the same order as the custom tabs below, so position 0 is the planet
        // and 1 is the list in both.
        adapter.addFragment(planetFragment, "")
        adapter.addFragment(listFragment, "")
        binding.vpTabSupport.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.vpTabSupport)
        //第一项星球的指示器
        val planetTab = binding.tabLayout.newTab()
        planetTabViewBinding = TabDreamHomeBinding.inflate(layoutInflater)
        planetTabViewBinding.tvTabName.setText(R.string.text_tab_dream_planet)
        planetTabViewBinding.ivArrow.visibility = View.GONE
        planetTab.customView = planetTabViewBinding.root
        //第二项梦境列表的指示器
        val listTab = binding.tabLayout.newTab()
        listTabViewBinding = TabDreamHomeBinding.inflate(layoutInflater)
        listTabViewBinding.tvTabName.setText(R.string.text_recommend)
        listTab.customView = listTabViewBinding.root
        //用自定义的两个indicator替换原有的tab
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addTab(planetTab)
        binding.tabLayout.addTab(listTab)

        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                when (tabIndex) {
                    0 -> showPlanetTab()
                    1 -> showListTab()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //什么都不干
            }

            // Tapping the already selected list tab opens the type popup below that tab.
            // Reselecting the planet tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 1) showListTypePopup(listTabViewBinding.root)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        //设置指示器的样式
        binding.tabLayout.setSelectedTabIndicator(
            TabIndicatorDrawable(40f.dp2px(), 12.5f.dp2px())
        )

        binding.ibPost.onClick {
            // A non-null draft message means an unfinished post exists. Cancel discards it and
            // starts fresh at planet selection; confirm reopens the editor with the draft passed
            // under "post_info".
            val postInfo = PostDraftManager.getDraftData().message
            if (postInfo != null) {
                ConfirmDialog(
                    requireContext(),
                    "是否继续编辑未完成的梦？",
                    null,
                    "取消",
                    {
                        it.dismiss()
                        //将草稿置空
                        PostDraftManager.setDraft(null)
                        //跳转到星球选择界面
                        startActivity<ChoosePlanetActivity>()
                    },
                    "确认",
                    {
                        it.dismiss()
                        startActivity<PostDreamActivity>("post_info" to postInfo)
                    }
                ).show()
            } else {
                startActivity<ChoosePlanetActivity>()
            }
        }
        // Applies the planet styling at start-up. The listener above is registered after the tabs
        // are added, so it never receives that first selection.
        showPlanetTab()
    }

    /**
     * Forwarded only while the planet page is current, so the planet is not told it is visible
     * while the list page is showing.
     */
    override fun onVisibilityChanged(show: Boolean) {
        //如果当前Tab时星球Tab，通知星球刷新是可见的
        if (tabIndex == 0) {
            planetFragment.updateTopic(show)
        }
    }

    /**
     * The popup hides the entry for the type already in use, so only the other two types are
     * offered. Focusable plus outside-touchable lets a tap outside the popup dismiss it.
     */
    private fun showListTypePopup(anchor: View) {
        val popupWindow = PopupWindow(requireContext())
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            requireContext().getDrawable(R.drawable.bg_corners4_white)
        )

        val popViewBinding = PopDreamListTypeBinding.inflate(layoutInflater)
        popupWindow.contentView = popViewBinding.root
        popupWindow.elevation = 4f.dp2px()

        when (listType) {
            DreamListType.RECOMMEND -> {
                // The publish-state check runs only when the follow entry is offered, that is,
                // under RECOMMEND or NEWEST, because it can reveal the ivMessage marker.
                checkPublishState(popViewBinding)
                popViewBinding.tvRecommend.visibility = View.GONE
            }
            DreamListType.FOLLOW -> {
                popViewBinding.tvFollow.visibility = View.GONE
            }
            DreamListType.NEWEST -> {
                checkPublishState(popViewBinding)
                popViewBinding.tvNewest.visibility = View.GONE
            }
            else -> {
            }
        }

        popViewBinding.tvRecommend.onClick {
            popupWindow.dismiss()
            setListType(DreamListType.RECOMMEND)
        }
        popViewBinding.tvFollow.onClick {
            popupWindow.dismiss()
            setListType(DreamListType.FOLLOW)
        }
        popViewBinding.tvNewest.onClick {
            popupWindow.dismiss()
            setListType(DreamListType.NEWEST)
        }

        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.TOP)
    }

    /**
     * Asks the server whether followed users have published. The RxLife binding ties the request
     * to this fragment's lifecycle. A success code with articlePublishState true makes ivMessage
     * visible; any other code shows the server message as a toast.
     */
    fun checkPublishState(popViewBinding: PopDreamListTypeBinding) {
        RxHttp.postJson("https://www.dream-service.example/sleepUp/api/home/focusUser/publish")
            .applyParser(FollowUsersInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<FollowUsersInfo>() {
                override fun call(httpResult: HttpResult<FollowUsersInfo>) {
                    dismissLoading()
                    if (httpResult.code == "M0001") {
                        if (httpResult.data.articlePublishState) {
                            popViewBinding.ivMessage.visibility = View.VISIBLE
                        }
                    } else {
                        val msg: String = httpResult.msg
                        val toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            })
    }

    /**
     * Can be called from either page. Moving the pager to page 1 fires the tab listener, which
     * applies the list styling before the label and list are updated.
     */
    fun setListType(listType: DreamListType) {
        //如果当前不在列表页，先切换到列表页
        if (tabIndex != 1) binding.vpTabSupport.currentItem = 1
        //设置指示器文字
        this.listType = listType
        when (listType) {
            DreamListType.RECOMMEND -> listTabViewBinding.tvTabName.setText(R.string.text_recommend)
            DreamListType.FOLLOW -> listTabViewBinding.tvTabName.setText(R.string.text_follow)
            DreamListType.NEWEST -> listTabViewBinding.tvTabName.setText(R.string.text_newest)
            else -> {
            }
        }
        //切换梦境列表
        listFragment.trySetListType(listType)
    }

    /**
     * Light page: white bar, search shown, dark status bar icons, list label emphasised. The
     * planet is told it is hidden so it can pause its topic display.
     */
    private fun showListTab() {
        //设置toolbar样式
        binding.ivSearch.visibility = View.VISIBLE
        binding.flTabLayout.setBackgroundColor(Color.WHITE)
        planetTabViewBinding.tvTabName.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.text_secondary)
        )
        listTabViewBinding.tvTabName.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.text_primary)
        )
        listTabViewBinding.ivArrow.visibility = View.VISIBLE
        //设置状态栏样式
        (requireActivity() as MainActivity).setLightStatusBar(true)
        //通知星球不可见
        planetFragment.updateTopic(false)
    }

    fun showPlanetTab() {
        //设置toolbar样式
        binding.ivSearch.visibility = View.GONE
        binding.flTabLayout.setBackgroundColor(Color.BLACK)
        planetTabViewBinding.tvTabName.setTextColor(Color.WHITE)
        listTabViewBinding.tvTabName.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.text_quaternary)
        )
        // INVISIBLE rather than GONE keeps the arrow's space, so the list tab keeps its width when
        // switching pages.
        listTabViewBinding.ivArrow.visibility = View.INVISIBLE
        //设置状态栏样式
        (requireActivity() as MainActivity).setLightStatusBar(false)
        //通知星球可见
        planetFragment.updateTopic(true)
    }

    /**
     * Same rule as onVisibilityChanged, for callers outside the fragment: the call is ignored
     * while the list page is current.
     */
    fun updatePlanetVisibility(showTopic: Boolean) {
        if (tabIndex == 0) {
            planetFragment.updateTopic(showTopic)
        }
    }
}
