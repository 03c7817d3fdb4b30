/*
 * Hosts the home screen: a bottom navigation bar with three fragment tabs, whose current index is
 * kept in selectedIndex. initData asks the server for the latest version, hands the result to
 * VersionInfoCallback, passes downloadReceiver to a.r0 and starts EegService. onDestroy passes the
 * receiver to a.a1, releases the helpers and stops the service. A nav_index intent extra or
 * restored state can change the tab through the same select call. URLs go through downloadApp, and
 * a later result for request 1001 triggers install.
 */
package com.dordetro.health2.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.app.base.activity.BaseActivity
import com.app.base.helper.AppDownloader
import com.app.base.helper.AvatarDialog
import com.app.base.net.RxHttp
import com.app.base.ui.view.BottomNavItemView
import com.app.base.ui.view.BottomNavView
import com.app.base.ui.widget.NavItemClickListener
import app.util.LogUtils as AppLog
import com.dordetro.eeg.EegService
import com.dordetro.health2.R
import com.dordetro.health2.been.VersionInfo
import com.dordetro.health2.ui.business.account.LoginActivity
import com.dordetro.health2.ui.business.account.LoginEnActivity
import com.dordetro.health2.ui.business.my.MyFragment
import com.dordetro.health2.ui.business.record.RecordFragment
import com.dordetro.health2.ui.business.start.StartFragment
import com.rxjava.rxlife.RxLife
import d.h.a.b.b.n.a
import health.common.DeployConfig
import health.common.state.CryptoConfig
import health.update.VersionInfoCallback
import m.v.s
import org.jetbrains.anko.startActivity

class HomeActivity : BaseActivity(), BottomNavView.OnNavSelectListener {
    companion object {
        /**
         * Tab shown on first launch; 0 is MyFragment in the array built by setupViews.
         */
        private const val initialTab = 0
    }

    /**
     * Both helpers are created lazily by downloadApp, reused afterwards and released in onDestroy;
     * permissionHelper is only created when a download asks for permissions.
     */
    var permissionHelper: AvatarDialog? = null
    var appDownloader: AppDownloader? = null

    // Index of the selected tab.
    var selectedIndex = initialTab

    override fun setLayout(): Int {
        return R.layout.act_home
    }

    override fun initData() {
        // Posts the form with osType 2 and the store name, parses the reply into VersionInfo and
        // delivers it through RxLife.asOnMain tied to this activity.
        fun check() {
            (RxHttp.postForm("https://api.service.example/web/sfAppVersionController/getLatestVersion2")
                .addParam("osType", "2")
                .addParam("appStoreName", "androidStore")
                .applyParser(VersionInfo::class.java)
                .`as`(RxLife.asOnMain(this)))
                .subscribe(VersionInfoCallback(this))
        }
        check()

        a.r0(this, downloadReceiver, "com.dordetro.health.action.ACTION_DOWNLOAD_APP")

        // Started here and stopped in onDestroy, so the service's run spans this activity's life.
        startService(Intent(this, EegService::class.java))
    }

    override fun setupViews() {
        s.r0(this, null)
        val nav = findViewById<BottomNavView>(R.id.bottom_nav_view)
        val fragmentManager = supportFragmentManager

        val fragments = arrayOf<Fragment>(
            MyFragment(),
            StartFragment(),
            RecordFragment())
        nav.fragments = fragments
        // Array order fixes tab order, so child i of nav must be a BottomNavItemView for i = 0..2;
        // each listener gets its tab's fragment and the container id.
        for (i in 0 until 3) {
            val fragment = fragments[i]
            val itemView = nav.getChildAt(i) as BottomNavItemView
            itemView.setOnClickListener(NavItemClickListener(itemView, i, fragment, nav, this, R.id.fragment_container_id, fragmentManager))
        }

        // Auto start with last index.
        nav.select(selectedIndex)
    }

    override fun onNavSelect(navItemView: BottomNavItemView, index: Int, withFragment: Fragment): Boolean {
        // Stored so onSaveInstanceState can persist the current tab.
        selectedIndex = index
        return true
    }

    override fun handleIntent(intent: Intent) {
        // A login=true extra clears CryptoConfig, opens LoginActivity for the cn channel or
        // LoginEnActivity otherwise, and finishes this activity; the nav_index check below still
        // runs.
        if (intent.getBooleanExtra("login", false)) {
            CryptoConfig.instance.update(null)
            if (DeployConfig.D_CHANNEL == "cn") {
                startActivity<LoginActivity>()
            } else {
                startActivity<LoginEnActivity>()
            }
            finish()
        }
        // -1 marks a missing extra; for example nav_index=2 selects RecordFragment.
        val index = intent.getIntExtra("nav_index", -1)
        if (index != -1) {
            selectedIndex = index
            val nav = findViewById<BottomNavView>(R.id.bottom_nav_view)
            nav.select(selectedIndex)
        }
    }

    val downloadReceiver = DownloadReceiver()

    /**
     * Inner so it can call downloadApp on the enclosing activity; a missing or empty URL is
     * ignored, and any other is downloaded without a permission request.
     */
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val url = intent?.getStringExtra("download_app_url")
            url?.let {
                if (!TextUtils.isEmpty(url)) {
                    downloadApp(url, false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        a.a1(this, downloadReceiver)
        permissionHelper?.release()
        appDownloader?.release()
        stopService(Intent(this, EegService::class.java))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back sends the whole task to the background instead of finishing this activity,
                // and returning true consumes the key.
                moveTaskToBack(true)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val index = savedInstanceState.getInt("nav_index", -1)
        if (index != -1) {
            selectedIndex = index
            val nav = findViewById<BottomNavView>(R.id.bottom_nav_view)
            nav.select(selectedIndex)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same key that onRestoreInstanceState reads.
        outState.putInt("nav_index", selectedIndex)
        super.onSaveInstanceState(outState)
        AppLog.log("*debug log* MainActivity --> onSaveInstanceState")
    }

    fun downloadApp(url: String, isRequestPermissions: Boolean) {
        // Both paths run the download inside a.j(null); with isRequestPermissions the download
        // starts from the callback after WRITE_EXTERNAL_STORAGE is requested.
        if (appDownloader == null) {
            appDownloader = AppDownloader(this, "KangSleep2")
        }
        if (isRequestPermissions) {
            if (permissionHelper == null) {
                permissionHelper = AvatarDialog(this)
            }
            permissionHelper!!.request(object : AvatarDialog.Callback {
                override fun onResult(success: Boolean) {
                    a.j(null) {
                        appDownloader!!.download(url)
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            a.j(null) {
                appDownloader!!.download(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so install only runs when request 1001 succeeded and a
        // downloader exists.
        if (appDownloader != null && requestCode == 1001 && resultCode == -1) {
            AppLog.logTagged(AppDownloader.TAG, "onActivityResult:" + data?.toString())
            appDownloader!!.install()
        }
    }
}
