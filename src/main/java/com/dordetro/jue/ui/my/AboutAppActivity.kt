/*
 * Shows the app's version and wires three rows: the update row posts a version check whose parsed
 * VersionInfo goes to AboutAppVersionCallback, and the other two rows open WebViewActivity with a
 * page URL under "web_url". downloadApp is the entry point for fetching an update. It reuses one
 * PermissionHelper for the life of the activity and releases it in onDestroy.
 */
package com.dordetro.jue.ui.my

import android.Manifest
import app.base.BaseActivity
import app.music.PermissionHelper
import app.my.message.AboutAppVersionCallback
import app.my.message.DownloadAppListener
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.databinding.ActivityAboutAppBinding
import com.dordetro.health2.ui.WebViewActivity
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import org.jetbrains.anko.startActivity

class AboutAppActivity : BaseActivity<ActivityAboutAppBinding>() {

  private var permissionRequester: PermissionHelper? = null

  override fun initView() {
    binding.tvVersion.text = getString(R.string.text_version, AppUtils.versionName(this))
    binding.flCheckUpdate.onClick {
      showLoading(true)
      // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
      // activity's lifecycle.
      RxHttp.postJson("https://www.service.example/sleepUp/api/terminal/updateVersion")
          .addParam("type", 2)
          .addParam("appType", 2)
          .applyParser(VersionInfo::class.java)
          .`as`(RxLife.asOnMain(this@AboutAppActivity))
          .subscribe(AboutAppVersionCallback(this@AboutAppActivity))
    }
    binding.flUserAgreement.onClick {
      startActivity<WebViewActivity>(Pair("web_url", "http://pages.service.example/page/protocol.html"))
    }
    binding.flPrivacyPolicy.onClick {
      startActivity<WebViewActivity>(Pair("web_url", "http://pages.service.example/page/privacy.html"))
    }
  }

  /** Asks for storage first; the listener then hands the URL to Main's download receiver. */
  fun downloadApp(url: String) {
    // The helper is created on the first call only and reused afterwards, so repeated update taps
    // share one instance.
    if (permissionRequester == null) {
      permissionRequester = PermissionHelper(this)
    }
    permissionRequester!!.request(DownloadAppListener(this, url), Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The null check is needed because the helper exists only after downloadApp has run at least
    // once.
    permissionRequester?.release()
  }
}
