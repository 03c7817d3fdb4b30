/*
 * Guides the user through device power settings that would otherwise stop the app while the phone
 * sleeps. setupViews wires two rows. One opens a brand-specific power or startup management page,
 * falls back to the system app details page, then records the visit both in the config held by
 * AppConfigHolder and in preferences. The other asks for an exemption from battery optimizations
 * on API 23 and up, and hides its row on older systems. Finally the lowercased Build.BRAND picks
 * guide images, which addGuideImages appends to one container, and the instruction text shown
 * below them.
 */
package com.dordetro.health2.ui.business.my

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
import android.widget.TextView
import android.widget.Toast
import com.dordetro.health2.R
import common.app.data.local.config.AppConfigHolder
import common.base.core.activity.BaseActivity
import app.util.LogUtils as AppLog
import common.helper.ext.ui.widget.view.launchApp
import common.helper.ext.ui.widget.view.launchAppActivity
import common.helper.ext.ui.widget.view.loadImage
import app.ui2.onClick
import misc.storage.putPreference
import java.util.Locale

class SleepHelpSettingsActivity  :BaseActivity() {
    /**
     * Every view setupViews and addGuideImages look up by id must exist in this layout; a missing
     * id makes findViewById return null, which throws as soon as it is used.
     */
    override fun getLayoutId(): Int? {
        return R.layout.layout_activity_sleep_help_settings
    }

    /**
     * Suppresses the lint warning about string literals concatenated into setText in the brand
     * switch below.
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        findViewById<TextView>(R.id.tv_setting_battery_whitelist).onClick{
            //open the manufacturer's battery whitelist page, or the app details page if that fails
            if (!try {
                    when ( Build.BRAND?.lowercase(Locale.ROOT)) {
                        "huawei" -> {
                            // Tries one activity and then a second; if the second also throws, the
                            // exception reaches the outer catch and the fallback page opens.
                            try {
                                launchAppActivity(packageName = "com.huawei.systemmanager", className ="com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                )
                            }catch (e:Exception){
                                launchAppActivity(
                                    packageName = "com.huawei.systemmanager",
                                    className ="com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
                                )
                            }
                            // Reported as handled once either launch returns without throwing.
                            true
                        }
                        "xiaomi" -> {
                            launchAppActivity(
                                packageName = "com.miui.powerkeeper",
                                className ="com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
                            true
                        }
                        "samsung" -> {
                            // Tries the first package name, then the second; a failure of both
                            // falls through to the outer catch.
                            try {
                                launchApp(packageName = "com.samsung.android.sm_cn")
                            } catch (e: Exception) {
                                launchApp(packageName = "com.samsung.android.sm")
                            }
                            true
                        }
                        "meizu" -> {
                            launchApp(packageName = "com.meizu.safe")
                            true
                        }
                        "oppo" -> {
                            // Tracks whether any of four candidate packages launched; each catch
                            // tries the next, and only failure of the last sets false, so this
                            // branch can request the fallback without an exception reaching the
                            // outer catch.
                            var handle = true
                            try {
                                launchApp(packageName = "com.coloros.phonemanager")
                            } catch (e1: Exception) {
                                try {
                                    launchApp(packageName = "com.oppo.safe")
                                } catch (e2: Exception) {
                                    try {
                                        launchApp(packageName ="com.coloros.oppoguardelf")
                                    } catch (e3: Exception) {
                                        try {
                                            launchApp(packageName ="com.coloros.safecenter")
                                        } catch (e4: Exception) {
                                            handle = false
                                        }

                                    }

                                }

                            }

                            handle
                        }
                        "vivo" -> {
                            launchApp("com.iqoo.secure")
                            true
                        }
                        "honor"-> {
                            // Same two-step attempt as the earlier branch, with the same two
                            // activities.
                            try {
                                launchAppActivity(packageName = "com.huawei.systemmanager", className ="com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                                )
                            }catch (e:Exception){
                                launchAppActivity(
                                    packageName = "com.huawei.systemmanager",
                                    className = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
                                )
                            }
                            true
                        }
                        "smartisan"-> {
                            launchApp("com.smartisanos.security")
                            true
                        }
                        else -> false
                    }
                }catch (e:Exception){
                    // Covers branches without their own final catch, plus a failing second attempt
                    // in the two-step branches.
                    false
                }
            ){
                // The fallback opens the system app details screen; the URI built from the package
                // scheme and this app's package name selects which app is shown.
                val intent = Intent().apply {
                    action= "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", packageName, null)
                }
                // This call is not guarded, so if it throws, the two lines that record the visit
                // are skipped.
                startActivity(intent)
            }

            // Marks the settings as visited after either the brand page or the fallback opened;
            // nothing checks whether the user actually changed anything there.
            AppConfigHolder.getConfig().sleepHelpSettings=true
            putPreference("sleep_help_settings", true)
        }
        //set allow background running
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // isIgnoringBatteryOptimizations and the exemption request exist from API 23 (M); on
            // older systems the else branch hides the whole row instead.
            findViewById<TextView>(R.id.tv_setting_bg_running).onClick {
                val context = this@SleepHelpSettingsActivity
                // getSystemService is null-checked before the cast, so a missing service leads to
                // the exemption request rather than a crash.
                val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE)
                if (powerManager != null && (powerManager as PowerManager).isIgnoringBatteryOptimizations(
                        context.packageName
                    )
                ) {
                    // If the app is already exempt, only a short toast is shown and no settings
                    // screen opens.
                    Toast.makeText(
                        this@SleepHelpSettingsActivity,
                        R.string.bg_running_allowed,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // request action; it is logged and the user sees nothing further.
                    try {
                        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        // The package URI tells the system request dialog which app to exempt.
                        intent.data = Uri.parse("package:" + context.packageName)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLog.e("requestBgRunning", e)
                    }
                }
            }
        else
        findViewById<LinearLayout>(R.id.ll_setting_bg_running).visibility=View.GONE;

        // Uses the same lowercased brand as the whitelist row; each listed brand appends two to
        // four guide images and sets step-by-step text, and two brands share one branch.
        when( Build.BRAND?.lowercase(Locale.ROOT)){
            "xiaomi"->{
                addGuideImages(
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_xiaomi_1, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_xiaomi_2, circleCrop = false)  })
                findViewById<TextView>(R.id.tv_rest_screen).text = "请关闭睡眠模式，步骤参考: \n" +
                        "手机管家 --> 电池与性能（电池样图标） --> 右上角设置（设置样图标） --> 场景配置 --> 关闭“睡眠模式”开关"

            }
            "oppo"->{
                addGuideImages(
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_oppo_1, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_oppo_2, circleCrop = false)  })

                findViewById<TextView>(R.id.tv_rest_screen).text = "请关闭睡眠模式，步骤参考: \n" +
                        "手机管家 --> 电池管理（电池样图标） --> 智能省电场景 --> 关闭“睡眠模式”开关"
            }

            "honor","huawei"->{
                addGuideImages(
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_huawei_1, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_huawei_2, circleCrop = false)  }).also {
                    findViewById<TextView>(R.id.tv_rest_screen).text = "请设置休眠时始终保持网络连接，步骤参考: \n" +
                            "手机管家 --> 电池（电池样图标） --> 更多电池设置 --> 打开“休眠时始终保持网络连接”开关"

                }
            }

            "vivo"->{
                addGuideImages(
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_vivo_1, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_vivo_2, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_vivo_3, circleCrop = false)  })
                findViewById<TextView>(R.id.tv_rest_screen).text = "请关闭睡眠模式，步骤参考: \n" +
                        "i管家 --> 电池管理（电池样图标） --> 关闭“睡眠模式”开关"
            }

            "meizu"->{
                addGuideImages(
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_meizu_1, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_meizu_2, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_meizu_3, circleCrop = false)  },
                    ImageView(this).apply {  loadImage(R.drawable.img_sleep_why_meizu_4, circleCrop = false)  })
                findViewById<TextView>(R.id.tv_rest_screen).text = "请关闭智能休眠，步骤参考: \n" +
                        "手机管家 --> 电量管理（电池样图标） --> 右上角设置（设置样图标） --> 关闭“智能休眠”开关"
            }

            "smartisan"->{
                addGuideImages( ImageView(this).apply { loadImage(R.drawable.img_sleep_why_smartisan_1, circleCrop = false)  },
                    ImageView(this).apply { loadImage(R.drawable.img_sleep_why_smartisan_2, circleCrop = false)  },
                    ImageView(this).apply { loadImage(R.drawable.img_sleep_why_smartisan_3, circleCrop = false)  })
                findViewById<TextView>(R.id.tv_rest_screen).text = "设置联网控制，步骤参考: \n" +
                        "手机管理 --> 省电优化（电池样图标） --> 应用联网控制：详细设置 --> 设置康睡App“永不断网”"

            }
            else->{
                // Unlisted brands get a single generic instruction and no images, so the
                // step-reference label is hidden as well.
                findViewById<TextView>(R.id.tv_rest_screen).text = "请设置手机休眠时始终保持网络连接"
                findViewById<TextView>(R.id.tv_step_reference).visibility=View.GONE
            }
        }
    }

    /**
     * Appends each view in argument order to ll_guide_settings at wrap_content size; nothing is
     * removed first, so a second call adds more images after the existing ones.
     */
    fun addGuideImages(vararg imageViews: ImageView){
        imageViews.forEach {
            findViewById<LinearLayout>(R.id.ll_guide_settings).addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
