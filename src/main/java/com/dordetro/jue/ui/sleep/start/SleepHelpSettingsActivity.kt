/*
 * Shows a help screen for keeping the app working while the phone sleeps. One button opens a
 * brand-specific battery or startup manager, falling back to the app's system detail page. A
 * second button asks the system to exempt the app from battery optimizations. The rest of the
 * screen gets guide images and instruction text chosen by the same lowercased Build.BRAND match.
 * Images reach the layout only through addGuideImages, and a successful whitelist click records
 * through PostDraftManager and a preference flag that the user acted here.
 */
package com.dordetro.jue.ui.sleep.start

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.dordetro.health2.R
import com.dordetro.jue.databinding.ActivitySleepHelpSettingsBinding
import lib.app.data.manager.PostDraftManager
import app.base.BaseActivity
import app.util.LogUtils as LogUtil
import util.ext.loadImageRes
import util.ext.openApp
import util.ext.openAppActivity
import util.ext.putPreference
import util.ext.setPlaceholderToolbar
import app.ui2.onClick as click

class SleepHelpSettingsActivity : BaseActivity<ActivitySleepHelpSettingsBinding>() {

    /**
     * Runs once to wire both buttons and fill the guide section. The suppression covers the
     * literal instruction strings assigned to tvRestScreen below.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        setPlaceholderToolbar(binding.toolBar)

        // Each brand branch tries hard-coded packages in order and moves to the next when opening
        // one throws. For example, on an "oppo" device a failure on the first package leads to the
        // second, third and fourth in turn, and a throw from the last escapes to the outer catch.
        binding.tvSettingBatteryWhitelist.click {
            try {
                when (Build.BRAND.lowercase()){
                    "huawei", "honor" -> try {
                        openAppActivity(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                        )
                    }catch (e: Exception){
                        openAppActivity(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
                        )
                    }
                    "xiaomi" -> openAppActivity(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                    )
                    "oppo" ->{
                        try {
                            openApp(
                                "com.coloros.phonemanager"
                            )
                        }catch (e: Exception){
                            try {
                                openApp("com.oppo.safe")
                            }catch (e: Exception){
                                try {
                                    openApp("com.coloros.oppoguardelf")
                                }catch (e: Exception){
                                    openApp(
                                        "com.coloros.safecenter"
                                    )
                                }
                            }
                        }
                    }
                    "vivo" -> openApp("com.iqoo.secure")
                    "meizu" -> openApp("com.meizu.safe")
                    "samsung" -> try {
                        openApp("com.samsung.android.sm_cn")
                    }catch (e: Exception){
                        openApp("com.samsung.android.sm")
                    }
                    "smartisan" -> openApp("com.smartisanos.security")
                    else -> {
                        // Any brand not listed goes straight to this app's own detail page in
                        // system settings, built from a "package" URI of packageName.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            } catch (e: Exception){
                //抛出异常就直接打开设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Catches whatever the brand branches let through, including the last fallback of
                // a chain, and opens the same detail page as the else branch.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            // Reached after either the brand screen or the detail page was started. It marks that
            // the button was pressed, not that any setting actually changed. If the fallback
            // startActivity itself throws, these two lines are skipped.
            PostDraftManager.getInstance().userHasOperation = true
            putPreference("sleep_help_settings", true)
        }

        // isIgnoringBatteryOptimizations and ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS exist
        // only from API 23. Older devices therefore get the whole row hidden instead of a click
        // handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            binding.tvSettingBgRunning.click {
                // The safe cast and call make a missing PowerManager yield null. Null is not equal
                // to true, so the click falls through to the request instead of showing the toast.
                if ((applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager?)
                        ?.isIgnoringBatteryOptimizations(packageName) == true
                ){
                    Toast.makeText(this@SleepHelpSettingsActivity, R.string.text_app_allowed_background,
                        Toast.LENGTH_SHORT).show()
                    ///app已经是后台允许运行，那么则给用户一个提示
                    return@click
                }
                // Opens the system prompt for this package only. A failure is just logged, with no
                // fallback screen, so the click then does nothing visible.
                try {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.data = Uri.parse("package:$packageName");
                    startActivity(intent);
                } catch (e: Exception) {
                    LogUtil.e("requestBgRunning", e)
                }
            }
        } else {
            binding.llSettingBgRunning.visibility = View.GONE
        }

        // Uses the same lowercased brand string as the whitelist button, so content and button
        // target match per brand. Recognized brands get between two and four images plus step
        // text.
        when (Build.BRAND.lowercase()){
            "huawei", "honor" -> {
                // Each image is created and loaded before being appended, so images show in the
                // order they are passed to addGuideImages.
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.huawei1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.huawei2)
                }
                addGuideImages(image1, image2)
                binding.tvRestScreen.text ="请设置休眠时始终保持网络连接，步骤参考: \n" +
                        "手机管家 --> 电池（电池样图标）" +
                        " --> 更多电池设置 --> 打开“休眠时始终保持网络连接”开关"
            }
            "xiaomi", "redmi" -> {
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.xiaomi1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.xiaomi2)
                }
                addGuideImages(image1, image2 )
                binding.tvRestScreen.text ="请关闭睡眠模式，步骤参考: \n" +
                        "手机管家 --> 电池与性能（电池样图标）" +
                        " --> 右上角设置（设置样图标） --> 场景配置 --> 关闭“睡眠模式”开关"
            }
            "oppo" ->{
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.oppo1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.oppo2)
                }
                addGuideImages(image1, image2 )
                binding.tvRestScreen.text ="请关闭睡眠模式，步骤参考: \n" +
                        "手机管家 --> 电池管理（电池样图标）" +
                        " --> 智能省电场景 --> 关闭“睡眠模式”开关"
            }
            "vivo" ->{
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.vivo1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.vivo2)
                }
                val image3 = ImageView(this).apply {
                    loadImageRes(R.drawable.vivo3)
                }
                addGuideImages(image1, image2, image3)
                binding.tvRestScreen.text ="请关闭睡眠模式，步骤参考: \n" +
                        "i管家 --> 电池管理（电池样图标）" +
                        " --> 关闭“睡眠模式”开关"
            }
            "meizu" ->{
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.meizu1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.meizu2)
                }
                val image3 = ImageView(this).apply {
                    loadImageRes(R.drawable.meizu3)
                }
                val image4 = ImageView(this).apply {
                    loadImageRes(R.drawable.meizu4)
                }
                addGuideImages(image1, image2, image3 ,image4)
                binding.tvRestScreen.text ="请关闭智能休眠，步骤参考: \n" +
                        "手机管家 --> 电量管理（电池样图标）" +
                        " --> 右上角设置（设置样图标） --> 关闭“智能休眠”开关"
            }
            "smartisan" ->{
                val image1 = ImageView(this).apply {
                    loadImageRes(R.drawable.smartisan1)
                }
                val image2= ImageView(this).apply {
                    loadImageRes(R.drawable.smartisan2)
                }
                val image3 = ImageView(this).apply {
                    loadImageRes(R.drawable.smartisan3)
                }
                addGuideImages(image1, image2 , image3)
                binding.tvRestScreen.text ="设置联网控制，步骤参考: \n" +
                        "手机管理 --> 省电优化（电池样图标）" +
                        " --> 应用联网控制：详细设置 --> 设置SleepUpApp“永不断网”"
            }
            else ->{
                // Unrecognized brands get one generic line and no images, so the step-reference
                // label is hidden as there are no steps to refer to.
                binding.tvRestScreen.text = "请设置手机休眠时始终保持网络连接"
                binding.tvStepReference.visibility = View.GONE
            }
        }
    }

    /**
     * Appends each view at WRAP_CONTENT size to the end of llGuideSettings without clearing it
     * first. A second call adds more images after the first set, and passing a view that already
     * has a parent throws IllegalStateException from ViewGroup.addView.
     */
    fun addGuideImages(vararg images: ImageView){
        images.forEach {
            binding.llGuideSettings.addView(it,LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
