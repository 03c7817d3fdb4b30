/*
 * Runs the launch screen. It asks the server for AES key info, then either shows an image guide or
 * goes to the privacy step. The privacy step shows a dialog while the statement still needs
 * agreement, and otherwise calls initAndNavigate. initAndNavigate sets up Umeng analytics from
 * manifest metadata and opens MainActivity when an access token is stored, or LoginActivity when
 * it is not. The guide and the dialog hand control back through listener objects built with this
 * activity.
 */
package com.dordetro.jue

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.callback.AgreePrivacyListener
import app.callback.BannerClickListener
import app.callback.FinishActivityListener
import app.callback.PrivacyDialog
import app.callback.PublicKeyCallback
import app.session.UserSession
import app.session.UserSettingsHolder
import app.base.BaseActivity
import app.util.LogUtils
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.AesKeyInfo
import com.dordetro.jue.databinding.ActivitySplashBinding
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.jetbrains.anko.internals.AnkoInternals

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
	override fun initData() {
		// When another activity already heads this task, the splash finishes at once and skips the
		// key request and the navigation.
		if (!isTaskRoot) {
			finish()
			return
		}
		// The key request runs alongside the guide or privacy flow; its result goes to
		// PublicKeyCallback, and nothing here waits for it.
		RxHttp.get("https://www.server.example/sleepUp/api/token/getAes").run {
			applyParser(AesKeyInfo::class.java).subscribe(PublicKeyCallback())
		}
		// The guide leaves through BannerClickListener; without it the privacy statement comes first.
		if (UserSettingsHolder.getSettings().showGuide) {
			// The banner items are four drawable ids; SplashBannerAdapter casts each one back to a
			// number to load it.
			binding.bannerGuideBackground.run {
				setData(listOf(R.drawable.kang2s_guide_1, R.drawable.kang2s_guide_2, R.drawable.kang2s_guide_3, R.drawable.kang2s_guide_4))
				(viewPager.layoutParams as RelativeLayout.LayoutParams).also { rlp ->
					rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
					rlp.width = ViewGroup.LayoutParams.MATCH_PARENT
					rlp.height = ViewGroup.LayoutParams.MATCH_PARENT
				}
				viewPager.setClipChildren(false)
				// With clipping off, a page can draw outside its bounds; the pager keeps up to
				// three pages on each side of the current one.
				viewPager.setOffscreenPageLimit(3)
				setBannerAdapter(SplashBannerAdapter())
				// The last page and the enter button both leave the guide.
				val leaveGuide = BannerClickListener(this@SplashActivity)
				setBannerClickListener(leaveGuide)
				binding.btnEnterApp.setOnClickListener { leaveGuide.onBannerClick() }
			}
		} else {
			// Without the guide, the enter button is hidden and the flow goes straight to the
			// privacy step.
			binding.btnEnterApp.visibility = View.GONE
			showPrivacyOrNavigate()
		}
	}

	/** Until the privacy statement is agreed to, it is shown before going on. */
	fun showPrivacyOrNavigate() {
		if (UserSettingsHolder.getSettings().showPrivacyStatement) {
			PrivacyDialog(this, AgreePrivacyListener(this), FinishActivityListener(this)).show()
		} else {
			initAndNavigate()
		}
	}

	/**
	 * Sets up analytics, then routes by login state; the splash finishes after either start, so
	 * Back does not return to it.
	 */
	fun initAndNavigate() {
		val ctx = applicationContext
		val pm = ctx.packageManager
		val info = pm.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
		val meta = info.metaData
		// GET_META_DATA exposes the manifest meta-data bundle; if the manifest has none, meta is
		// null and Umeng is skipped entirely.
		if (meta != null) {
			val appKey = meta.getString("UMENG_APPKEY")
			val channel = info.metaData.getString("UMENG_CHANNEL")
			LogUtils.debug("UMManager --> appKey=$appKey, channel=$channel")

			UMConfigure.init(ctx.applicationContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
			UMConfigure.setLogEnabled(false)
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
		}
		// A null or empty access token counts as logged out, because TextUtils.isEmpty is true in
		// both cases.
		if (!TextUtils.isEmpty(UserSession.token.accessToken)) {
			AnkoInternals.internalStartActivity(this@SplashActivity, MainActivity::class.java, arrayOf())
			finish()
		} else {
			AnkoInternals.internalStartActivity(this@SplashActivity, LoginActivity::class.java, arrayOf())
			finish()
		}
	}
}
