/*
 * Builds the settings screen: initViews wires the switches, navigation entries, share and update
 * requests and logout, and initData loads user info and sets the switches' starting states. Two
 * switches use shared SwitchStateListener instances, while the notification switch uses an inline
 * listener that works with PushHelper's push agent. Server responses are parsed into ShareInfo,
 * VersionInfo or UserInfo and passed to handler objects bound to this activity. refreshUserInfo
 * redraws the profile header from CryptoConfig.userInfo on every onResume, and onDestroy clears
 * the push agent's callback.
 */
package com.dordetro.health2.ui.business.my

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.base.net.RxHttp
import com.app.base.ui.view.CustomSwitchCompat
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dordetro.health2.R
import com.dordetro.health2.been.ShareInfo
import com.dordetro.health2.been.UserInfo
import com.dordetro.health2.been.VersionInfo
import com.dordetro.health2.ui.HomeActivity
import com.dordetro.health2.ui.business.account.ResetPasswordActivity
import com.rxjava.rxlife.RxLife
import d.h.a.b.b.n.a.D
import d.h.a.b.b.n.a.e0
import d.h.a.b.b.n.a.g0
import lib.app.health.data.helper.AppConfigHolder
import lib.app.health.data.helper.CryptoConfig
import lib.app.health.data.helper.PushDisableCallback
import lib.app.health.data.helper.PushHelper
import lib.app.health.data.helper.SignOutCompleteListener
import lib.app.health.ui.business.my.ShareInfoHandler
import lib.app.health.ui.business.my.UserInfoHandler
import lib.app.health.ui.business.my.VersionInfoHandler
import lib.base.core.activity.BaseActivity
import lib.base.core.dialog.AvatarDialog
import lib.base.core.util.ViewUtils
import org.jetbrains.anko.startActivity
import support.util.SystemUtils

class SettingActivity : BaseActivity() {
    lateinit var avatarDialog: AvatarDialog

    override fun getLayoutId(): Int? = 2131427379

    override fun initViews() {
        // 编辑按钮点击事件
        findViewById<ImageView>(R.id.iv_edit).g0 {
            startActivity<ProfileActivity>()
        }
        // 各种 开关 状态改变事件
        findViewById<CustomSwitchCompat>(R.id.switch_auto_connect).setCheckedChangeCallback(SwitchStateListener.AutoConnect)
        findViewById<CustomSwitchCompat>(R.id.switch_4g_net).setCheckedChangeCallback(SwitchStateListener.Allow4GNet)
        // Turning on shows a notice dialog with an empty cancel text and sets the flag directly.
        // Turning off does not change the flag here. It asks the push agent to disable and passes
        // NotificationOffRunnable, which clears the flag, and a runnable that sets the switch back
        // to on. If pushAgent is null, the off branch does nothing and the flag keeps its value.
        // Both branches return true.
        findViewById<CustomSwitchCompat>(R.id.switch_msg_notification).setCheckedChangeCallback(object : CustomSwitchCompat.OnSwitchChangeListener {
            override fun onSwitchChanged(isOn: Boolean): Boolean {
                if (isOn) {
                    val context: Context = this@SettingActivity
                    ViewUtils.showSingleDialog(context,
                        context.getString(2131689996),
                        context.getString(2131690125),
                        cancelText = "",
                        confirmText = context.getString(2131689901))
                    AppConfigHolder.msgNotification = true
                } else {
                    PushHelper.pushAgent?.disable(PushDisableCallback(NotificationOffRunnable, this@SettingActivity, Runnable {
                        findViewById<CustomSwitchCompat>(R.id.switch_msg_notification).setCheckedNotCallback(true)
                    }))
                }
                return true
            }
        })
        // 分享应用点击事件
        findViewById<FrameLayout>(R.id.fl_share_app).g0 {
            showWaitingDialog()
            // Fixed form parameters select the share configuration. RxLife delivers the parsed
            // ShareInfo on the main thread, ties the subscription to this activity's lifecycle,
            // and passes the result to ShareInfoHandler.
            RxHttp.postForm("https://www.service.example/app-web/sfWxShare/getConfigByRemark2")
                .addParam("shareRemark", "1")
                .addParam("type", "2")
                .applyParser(ShareInfo::class.java)
                .`as`(RxLife.asOnMain<ShareInfo>(this@SettingActivity))
                .subscribe(ShareInfoHandler(this@SettingActivity))
        }
        // 检查更新点击事件
        findViewById<FrameLayout>(R.id.fl_check_update).g0 {
            showWaitingDialog()
            // This follows the same pattern as sharing. The fixed osType and appStoreName
            // parameters are sent, and VersionInfoHandler receives the parsed VersionInfo.
            RxHttp.postForm("https://www.service.example/app-web/sfAppVersionController/getLatestVersion2")
                .addParam("osType", "2")
                .addParam("appStoreName", "androidStore")
                .applyParser(VersionInfo::class.java)
                .`as`(RxLife.asOnMain<VersionInfo>(this@SettingActivity))
                .subscribe(VersionInfoHandler(this@SettingActivity))
        }
        // 修改密码点击事件
        findViewById<FrameLayout>(R.id.fl_change_password).g0 {
            startActivity<ResetPasswordActivity>("reset_password_type" to 2)
        }
        // 意见反馈点击事件
        findViewById<FrameLayout>(R.id.fl_feedback).g0 {
            startActivity<FeedbackActivity>()
        }
        // 助眠入睡设置点击事件
        findViewById<FrameLayout>(R.id.fl_sleep_help_permission_settings).g0 {
            startActivity<SleepHelpSettingsActivity>()
        }
        // 关于应用点击事件
        findViewById<FrameLayout>(R.id.fl_about_app).g0 {
            startActivity<AboutAppActivity>()
        }
        // 退出登录点击事件
        findViewById<Button>(R.id.btn_logout).g0 {
            // 退出 Facebook 登录
            LoginManager.getInstance().logOut()

            // 退出 Google 登录
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .requestEmail()
                .build()
            // Google sign-out is asynchronous and its completion listener gets null. HomeActivity,
            // with login=true in its extras, is started right away rather than after sign-out
            // finishes.
            GoogleSignIn.getClient(this@SettingActivity, options).signOut()
                .addOnCompleteListener(this@SettingActivity, SignOutCompleteListener<Void>(null))

            startActivity<HomeActivity>("login" to true)
        }
        // 头像显示
        if (CryptoConfig.userInfo.sex == "2") findViewById<ImageView>(R.id.iv_avatar).setImageResource(2131165483)
    }

    /**
     * Everything shown comes from CryptoConfig.userInfo, so the header reflects only what that
     * holder currently stores. A null ownDays is shown as 0 days.
     */
    fun refreshUserInfo() {
        findViewById<TextView>(R.id.tv_nickname).text = CryptoConfig.userInfo.nickname
        findViewById<ImageView>(R.id.iv_avatar).e0(CryptoConfig.userInfo.headUrl, D(70.0f).toInt())
        findViewById<TextView>(R.id.tv_use_days).text = getString(2131690133, CryptoConfig.userInfo.ownDays ?: 0)
        // 获取 完善资料 百分比
        var completePercent = 0
        if (!TextUtils.isEmpty(CryptoConfig.userInfo.headUrl)) completePercent += 25
        if (!TextUtils.isEmpty(CryptoConfig.userInfo.nickname)) completePercent += 25
        if (!TextUtils.isEmpty(CryptoConfig.userInfo.sex)) completePercent += 25
        if (CryptoConfig.userInfo.birthday != null) completePercent += 25
        findViewById<TextView>(R.id.tv_data_complete).text = getString(2131689798, completePercent)
    }

    override fun initData() {
        // The user info request runs asynchronously. The switch states below are set at once from
        // local config without waiting for the response.
        showWaitingDialog()
        RxHttp.get("https://www.service.example/app-web/user/myInfo")
            .applyParser(UserInfo::class.java)
            .`as`(RxLife.asOnMain<UserInfo>(this))
            .subscribe(UserInfoHandler(this))
        // 初始化各种 开关 初始状态
        findViewById<CustomSwitchCompat>(R.id.switch_auto_connect).setCheckedNotCallback(AppConfigHolder.config.autoConnectDevice)
        findViewById<CustomSwitchCompat>(R.id.switch_4g_net).setCheckedNotCallback(AppConfigHolder.get4GNetStatus())
        findViewById<CustomSwitchCompat>(R.id.switch_msg_notification).setCheckedNotCallback(AppConfigHolder.config.msgNotification)
        findViewById<TextView>(R.id.tv_version).text = getString(2131690136, SystemUtils.getVersionName(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // PushHelper.pushAgent is reached statically and not owned by this activity, so its
        // callback is set to null here. A null agent skips the call.
        PushHelper.pushAgent?.setCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // This runs on first display and on every return, for example after ProfileActivity, so
        // the header picks up changes to CryptoConfig.userInfo.
        refreshUserInfo()
    }
}
