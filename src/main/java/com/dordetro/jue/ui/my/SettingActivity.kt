/*
 * Settings screen that shows the account's phone, password status and image cache size, and turns
 * each row tap into a dialog, a screen launch, a cache cleanup or a server request. The two
 * switches get their stored values in initData and their change listeners in initView. Share
 * results pass through UMShareAPI, which gets activity results forwarded and is released on
 * destroy. Phone, password status and cache size are read again on every onResume.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.app.base.net.RxHttp
import com.luck.picture.lib.manager.PictureCacheManager
import com.dordetro.jue.been.ShareInfo
import com.dordetro.jue.databinding.ActivitySettingBinding
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.sleep.start.Kang2sSleepHelpSettingsActivity
import com.dordetro.jue.ui.sleep.start.Kang2sStartFragmentGuideActivity
import com.rxjava.rxlife.RxLife
import com.umeng.socialize.UMShareAPI
import app.chat.sendbar.CommonDialog
import app.session.UserSession
import app.session.UserSettingsHolder
import app.my.message.AutoConnectSwitchListener
import app.my.message.LogoutCallback
import app.my.message.MobileUploadSwitchListener
import app.my.message.SetPasswordInfo
import app.my.message.ShareInfoCallback
import app.ui.CacheClearTask
import app.ui.FileCacheUtil
import app.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.onClick
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initData() {
        // The values go through setCheckedNotCallback, not a plain setter, so that restoring
        // stored state is not handled like a user toggle by the listeners set in initView.
        binding.switchAutoConnect.setCheckedNotCallback(UserSettingsHolder.getSettings().autoConnectDevice)
        binding.switchMobileNetwork.setCheckedNotCallback(UserSettingsHolder.isAllowMobileNetUpload())
    }

    override fun initView() {
        /**更换绑定手机号*/
        binding.flPhoneBinding.onClick {
            CommonDialog(this@SettingActivity, "更换绑定手机号", "当前绑定的手机号码为${UserSession.userInfo.phone}", "取消", {
                it.dismiss()
            }, "更换", {
                startActivity<ChangeBindPhoneActivity2>()
                it.dismiss()
            }).show()
        }
        /**设置密码*/
        binding.flSettingPassword.onClick {
            // The check is against the literal display text "已设置", which is the same field
            // onResume shows in tvSetPwdStatus. When a password exists, phone verification comes
            // first with sms_code_type 1. Otherwise the set-password screen opens directly.
            if (UserSession.userInfo.passwordSet == "已设置") {
                startActivity<VerifyPhoneActivity>(
                    "sms_code_type" to 1
                )
            } else {
                startActivity<SetPasswordActivity>(
                    "set_password_info" to SetPasswordInfo(1)
                )
            }
        }
        /**清除缓存*/
        binding.flClearCache.onClick {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the delay
            // and the UI updates after it never touch a dead activity.
            lifecycleScope.launch {
                showLoading(false)

                //清理图片加载框架的磁盘缓存和内存缓存
                try {
                    // Glide throws if clearDiskCache is called on the main thread, so on the main
                    // looper the disk clear is handed to CacheClearTask on a new thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Thread(CacheClearTask(this@SettingActivity)).start()
                    } else {
                        Glide.get(this@SettingActivity).clearDiskCache()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // clearMemory must run on the main thread, so it is called only after the
                    // looper check.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Glide.get(this@SettingActivity).clearMemory()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //删除图片磁盘缓存目录
                FileCacheUtil.deleteFiles("${this@SettingActivity.externalCacheDir.toString()}/image_manager_disk_cache")
                //清理图片选择框架的缓存
                PictureCacheManager.deleteAllCacheDirFile(this@SettingActivity)
                // The background disk-clear thread is not awaited. This fixed one-second pause is
                // the only wait before the cache size is measured again.
                delay(1000)
                binding.tvCacheSize.text = FileCacheUtil.getImageCacheSize(this@SettingActivity)
                dismissLoading()
            }

        }
        /** 自动连接 */
        binding.switchAutoConnect.setCheckedChangeCallback(AutoConnectSwitchListener())
        /** 允许手机网络上传数据 */
        binding.switchMobileNetwork.setCheckedChangeCallback(MobileUploadSwitchListener())
        /** 使用指南 */
        binding.flUsageGuide.onClick {
            startActivity<Kang2sStartFragmentGuideActivity>(
                "isFirstStart" to false
            )
        }
        /** 权限设置 */
        binding.flPermissionSettings.onClick {
            startActivity<Kang2sSleepHelpSettingsActivity>()
        }
        /** 隐私设置 */
        binding.flPrivacy.onClick {
            startActivity<PrivacyActivity>()
        }
        /** 分享软件 */
        binding.flShareApp.onClick {
            showLoading(true)
            // RxLife.asOnMain delivers the result on the main thread and ties the subscription to
            // this activity's lifecycle. ShareInfoCallback receives the parsed ShareInfo.
            RxHttp.postJson("https://www.service.example/sleepUp/api/terminal/share")
                .applyParser(ShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@SettingActivity))
                .subscribe(ShareInfoCallback(this@SettingActivity))
        }
        /** 关于软件 */
        binding.flAboutUs.onClick {
            startActivity<AboutAppActivity>()
        }
        /** 意见反馈 */
        binding.flFeedback.onClick {
            startActivity<FeedbackActivity>()
        }
        /** 注销账号 */
        binding.flLogout.onClick {
            CommonDialog(this@SettingActivity,
                "确认注销账号？",
                "注销后账号将无法登陆，并且删除所有数据无法恢复，请谨慎操作！",
                "取消",
                {
                    it.dismiss()
                },
                "确认",
                {
                    // The dialog is closed before the loading indicator appears. The response body
                    // is parsed as Any because LogoutCallback, not this code, decides what to do
                    // with it.
                    it.dismiss()

                    showLoading(false)
                    RxHttp.postJson("https://www.service.example/sleepUp/api/user/cancelAccount")
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(this@SettingActivity))
                        .subscribe(LogoutCallback(this@SettingActivity))
                }
            ).show()
        }
        /** 退出账号 */
        binding.flSignOut.onClick {
            // Signing out only starts MainActivity with login set to true. No session data is
            // cleared here.
            startActivity<MainActivity>("login" to true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result to UMShareAPI lets the share flow started from the share row
        // finish its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing UMShareAPI here frees the resources it holds for this activity.
        UMShareAPI.get(this).release()
    }

    override fun onResume() {
        super.onResume()
        // These are refreshed on each resume, so changes made in the phone-change or password
        // screens show up when the user returns here.
        binding.tvPhoneBinding.text = UserSession.userInfo.phone
        binding.tvSetPwdStatus.text = UserSession.userInfo.passwordSet
        binding.tvCacheSize.text = FileCacheUtil.getImageCacheSize(this)
    }
}
