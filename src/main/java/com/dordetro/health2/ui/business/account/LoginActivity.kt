/*
 * Login screen with two pages in a ViewPager: the account-login fragment and a verification-code
 * fragment. Their titles come from two string resources shared by the adapter and the TabLayout.
 * setupViews builds the pager, tabs and register link. initData colours the app name and registers
 * exitReceiver, which finishes the screen. Every activity result goes to SocialLoginHelper.
 * onDestroy removes the Login entry from SocialLoginHelper's callback manager, resets its fields
 * and unregisters exitReceiver.
 */
package com.dordetro.health2.ui.business.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordetro.health2.R
import core.app.common.data.login.SocialLoginHelper
import core.base.ui.page.BaseActivity
import core.base.ui.widget.adapter.TabPagerAdapter
import d.g.j
import d.g.j0.d_2
import d.g.k0.u
import core.common.android.view.ext.util.ViewUtils
import support.screen.ScreenUtils
import org.jetbrains.anko.internals.AnkoInternals

/**
 *@Description 用户登录界面
 */
class LoginActivity : BaseActivity() {

    override fun getLayoutId(): Int? = 2131427369

    override fun setupViews() {
        // 设置状态栏
        ScreenUtils.setStatusBar(this, null)

        val tabs = arrayOf(
            getString(2131689664),
            getString(2131690135)
        )


        //Viewpager 的使用
        val vpTab: ViewPager = getCachedView(R.id.vp_tab_support) as ViewPager
        //设置缓存页数
        vpTab.offscreenPageLimit = 2
        // Pages are added in the same order as tabs, so index 0 is account login and index 1 is
        // verification-code login.
        val  adapter = TabPagerAdapter(supportFragmentManager).apply {
            //账号登录
            addFragment(LoginAccountFragment(), tabs[0])
            //验证码登录
            addFragment(LoginVerificationCodeFragment(), tabs[1])
        }

        vpTab.adapter = adapter


        //tab页设置
        val tabLayout: TabLayout = getCachedView(R.id.tab_layout) as TabLayout
        //添加tab页
        tabLayout.addTab(tabLayout.newTab().apply {
            setText(tabs[0])
        })

        tabLayout.addTab(tabLayout.newTab().apply {
            setText(tabs[1])
        })

        //关联ViewPager
        (getCachedView(R.id.tab_layout) as TabLayout).setupWithViewPager(getCachedView(R.id.vp_tab_support) as ViewPager)


        //注册界面
        ViewUtils.setClickListener(getCachedView(R.id.tv_register) as TextView) {
            //启动注册页面
            AnkoInternals.internalStartActivity(
                this@LoginActivity,
                RegisterActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
        }
    }


    override fun initData() {
        ViewUtils.setGradientTextColor(
            getCachedView(R.id.tv_app_name) as TextView,
            Color.parseColor("#ffedca"),
            Color.parseColor("#99a2a1")
        )


        //注册退出广播
        ViewUtils.registerActionReceiver(
            this,
            exitReceiver,
            "com.dordetro.health.action.ACTION_EXIT"
        )
    }

    /**
     * 将结果转发给登录回调处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request and result code is passed on after super, with no filtering in this
        // activity.
        SocialLoginHelper.handleResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs only when a callback manager is set. A manager that is not a d_2 makes this throw j
        // with the message shown. Otherwise the entry keyed by d_2.b.Login.a() is removed, and
        // both helper fields are nulled so the helper keeps neither this manager nor a pending
        // login.
        SocialLoginHelper.callbackManager?.let {
            //取消注册登录回调
            u.a()
            if (it !is d_2) {
                throw j("Unexpected CallbackManager, please use the provided Factory.")
            }
            it.a.remove(d_2.b.Login.a())
            SocialLoginHelper.callbackManager = null
            //恢复初始状态
            SocialLoginHelper.pendingLogin = null
        }


        //注销注册过的广播
        ViewUtils.unregisterActionReceiver(this@LoginActivity, exitReceiver)
    }


    var viewCache: HashMap<Int, View?>? = null
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Unlike the fragment there is no root-view guard; a null result is stored but looked
            // up again on the next call because of the null check.
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    /**
     * Registered for the exit action in initData and unregistered in onDestroy; any broadcast it
     * receives finishes this activity, whatever the intent holds.
     */
    val exitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }
}
