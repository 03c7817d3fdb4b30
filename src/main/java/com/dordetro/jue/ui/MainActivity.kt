/*
 * Hosts the app's three bottom tabs (dream, sleep-up and my), swapping one shared fragment per tab
 * into a single content container and keeping the tab views' selected flags in step. On start it
 * registers downloadReceiver for two app broadcasts and posts requests for the user's home data
 * and a version check, with callbacks bound to this activity's lifecycle. The dream tab has two
 * modes held in dreamPlanetMode, and updateDreamTab switches the tab's icon, its label and the
 * child shown inside DreamHomeFragment to match. onDestroy undoes the receiver registration,
 * releases the permission helper and cancels the downloader.
 */
package com.dordetro.jue.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.base.BaseActivity
import app.util.AppUtils
import app.dream.ui.DreamHomeFragment
import app.dream.ui.ListType
import app.main.callback.MainUrlListener
import app.main.callback.UserInfoCallback
import app.main.callback.VersionCheckCallback
import app.music.AppUpdateDownloader
import app.music.PermissionHelper
import org.jetbrains.anko.internals.AnkoInternals
import app.session.UserSession
import app.session.UserSettingsHolder
import app.sleep.start.SleepStartFragment
import app.ui2.onClick
import app.util.DialogHelper

import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.databinding.ActivityMainBinding
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import com.dordetro.jue.ui.my.MyFragment
import com.rxjava.rxlife.RxLife

class MainActivity : BaseActivity<ActivityMainBinding>() {

    val dreamHomeFragment = DreamHomeFragment()
    val sleepUpFragment = SleepStartFragment()
    val myFragment = MyFragment()

    override fun handleIntent(intent: Intent) {
        // A true "login" extra clears the saved token and replaces this screen with LoginActivity;
        // other intents are ignored here, and onNewIntent routes later non-null intents through
        // the same check.
        val isRelogin = intent.getBooleanExtra("login", false)
        if (isRelogin) {
            UserSession.setToken(null)
            AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
            finish()
        }
    }

    override fun initData() {
        AppUtils.registerReceiver(
            this,
            downloadReceiver,
            "com.dordetro.jue.action.ACTION_DOWNLOAD_APP",
            "com.dordetro.jue.action.ACTION_POST_DREAM"
        )
        RxHttp.postJson("https://www.sleep-service.example/sleepUp/api/my/home")
            .applyParser(UserInfo::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(UserInfoCallback())
        RxHttp.postJson("https://www.sleep-service.example/sleepUp/api/terminal/updateVersion")
            .add("type", 1)
            .applyParser(VersionInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(VersionCheckCallback(this))
    }

    override fun initView() {
        binding.tvTabDream.onClick {
            // Tapping the dream tab while it is already selected flips between the two dream
            // modes; a tap from another tab only selects it and keeps the current mode.
            if (binding.tvTabDream.isSelected) {
                showDreamFragment(this@MainActivity)
                dreamPlanetMode = !dreamPlanetMode
                updateDreamTab(null)
            } else {
                showDreamFragment(this@MainActivity)
            }
            val userData = UserSettingsHolder.getSettings()
            // The recommendation screen opens at most once: the flag is cleared in the in-memory
            // settings and in the stored preference before launching. It goes to
            // SetPersonalInfoActivity when the user has no head image URL, and to QuestionActivity
            // otherwise.
            if (userData.showRecommendPlanet) {
                userData.showRecommendPlanet = false
                AppUtils.putPreference("show_recommend_planet", false)
                AnkoInternals.internalStartActivity(
                    this@MainActivity,
                    if (UserSession.userInfo.headUrl.isNullOrEmpty()) SetPersonalInfoActivity::class.java else QuestionActivity::class.java,
                    arrayOf("is_recommend_user" to true)
                )
            }
        }
        binding.tvTabSleepUp.onClick {
            showSleepUpFragment()
        }
        binding.tvTabMy.onClick {
            binding.tvTabDream.isSelected = false
            binding.tvTabSleepUp.isSelected = false
            binding.tvTabMy.isSelected = true
            DialogHelper.showFragment(
                binding.flContent.id, supportFragmentManager,
                myFragment
            )
        }
        // The sleep-up tab is the one shown when the view is first built.
        showSleepUpFragment()
    }

    fun showSleepUpFragment() {
        binding.tvTabDream.isSelected = false
        binding.tvTabSleepUp.isSelected = true
        binding.tvTabMy.isSelected = false
        DialogHelper.showFragment(binding.flContent.id, supportFragmentManager, sleepUpFragment)
    }

    var permissionHelper: PermissionHelper? = null
    /**
     * Created up front, and recreated by downloadApp if it has been set to null.
     */
    var apkDownloader: AppUpdateDownloader? = AppUpdateDownloader(this, "Jue")

    val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // A download broadcast with an empty or missing URL is ignored; a posted dream
            // switches to the dream tab in planet mode with the newest list.
            if (intent.action == "com.dordetro.jue.action.ACTION_DOWNLOAD_APP") {
                val url = intent.getStringExtra("download_app_url")
                if (!TextUtils.isEmpty(url)) {
                    downloadApp(this@MainActivity, url!!)
                }
            } else if (intent.action == "com.dordetro.jue.action.ACTION_POST_DREAM") {
                showDreamFragment(this@MainActivity)
                dreamPlanetMode = true
                updateDreamTab(ListType.NEWEST)
            }
        }
    }

    var dreamPlanetMode = false
    fun updateDreamTab(listType: ListType?) {
        // Planet mode shows DreamHomeFragment's list child and passes listType on to it; the other
        // mode shows its planet child. If the needed child is null, only the tab icon, the label
        // and showList change.
        if (dreamPlanetMode) {
            binding.tvTabDream.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_home_dream_planet, 0, 0
            )
            binding.tvTabDream.setText(R.string.text_tab_dream_planet)
            dreamHomeFragment.showList = true
            dreamHomeFragment.listFragment?.also {
                DialogHelper.showFragment(
                    dreamHomeFragment.binding.homeParent.id,
                    dreamHomeFragment.childFragmentManager, it
                )
                it.setListType(listType)
            }
        } else {
            binding.tvTabDream.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.selector_home_dream_list, 0, 0
            )
            binding.tvTabDream.setText(R.string.text_tab_dream_list)
            dreamHomeFragment.showList = false
            dreamHomeFragment.planetFragment?.also {
                DialogHelper.showFragment(
                    dreamHomeFragment.binding.homeParent.id,
                    dreamHomeFragment.childFragmentManager, it
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in initData.
        AppUtils.unregisterReceiver(this, downloadReceiver)
        permissionHelper?.release()
        apkDownloader?.cancelDownload()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    companion object {
        const val defaultTab = 0
        fun showDreamFragment(activity: MainActivity) {
            activity.binding.tvTabDream.isSelected = true
            activity.binding.tvTabSleepUp.isSelected = false
            activity.binding.tvTabMy.isSelected = false
            DialogHelper.showFragment(
                activity.binding.flContent.id, activity.supportFragmentManager,
                activity.dreamHomeFragment
            )
        }

        /**
         * With the default permission=false, the URL goes straight to the downloader. With true, a
         * PermissionHelper is created on first use and asks for storage write permission through a
         * MainUrlListener holding the URL.
         */
        fun downloadApp(activity: MainActivity, url: String, permission: Boolean = false) {
            if (activity.apkDownloader == null) {
                activity.apkDownloader = AppUpdateDownloader(activity, "Jue")
            }
            if (permission) {
                if (activity.permissionHelper == null) {
                    activity.permissionHelper = PermissionHelper(activity)
                }
                activity.permissionHelper!!.request(
                    MainUrlListener(activity, url),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            } else {
                activity.apkDownloader!!.download(url)
            }
        }
    }
}
