/*
 * Builds a settings screen that helps the user keep the app running in the background during
 * sleep. initView wires two click handlers through launchOnView. The first tries a brand-specific
 * background or auto-start manager chosen by Build.BRAND and falls back to the system app-details
 * page, then stores a flag in both UserSettingsHolder and AppUtils. The second, on API 23 and
 * above, checks the battery-optimization exemption and asks the system for it if needed. Last, a
 * second brand switch adds guide images through addGuideImages and sets an instruction text, or
 * hides the step reference when no brand matches.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.dordetro.health2.R
import com.dordetro.jue.databinding.Kang2sActivitySleepHelpSettingsBinding
import ext.android.openAppActivity
import ext.android.openAppPackage
import ext.android.setImage
import app.session.UserSettingsHolder
import app.base.BaseActivity
import app.util.AppUtils
import app.util.LogUtils
import app.ui2.onClick as launchOnView

/**
 * The layout comes from the Kang2sActivitySleepHelpSettingsBinding that BaseActivity exposes as
 * binding, and all setup happens in initView.
 */
class Kang2sSleepHelpSettingsActivity : BaseActivity<Kang2sActivitySleepHelpSettingsBinding>() {

    /**
     * Appends each view to llGuideSettings in argument order at its natural size, so the images
     * stack after whatever the container already holds; passing no views changes nothing.
     */
    fun addGuideImages(vararg imageViews: ImageView) {
        imageViews.forEach {
            binding.llGuideSettings.addView(it, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    /**
     * Lint is suppressed because tvRestScreen is given literal strings instead of string
     * resources.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, binding.toolBar)

        binding.tvSettingBatteryWhitelist.launchOnView {
            with(this@Kang2sSleepHelpSettingsActivity) {
                // Open the vendor's background/auto-start manager, falling back to the app details page
                var startFail = true
                try {
                    // Build.BRAND is lower-cased before matching, so case in the reported brand
                    // does not matter; a null brand takes the empty else branch.
                    when (Build.BRAND?.lowercase()) {
                        "huawei" -> {
                            // The catch tries a second activity only when the first launch throws.
                            // If that second launch also throws, the outer catch takes it before
                            // startFail is cleared.
                            try {
                                openAppActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                            } catch (e: Exception) {
                                openAppActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
                            }
                            startFail = false
                        }
                        "honor" -> {
                            try {
                                openAppActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                            } catch (e: Exception) {
                                openAppActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
                            }
                            startFail = false
                        }
                        "xiaomi" -> {
                            openAppActivity("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
                            startFail = false
                        }
                        "samsung" -> {
                            // Same pattern as above: the second package is opened only when the
                            // first openAppPackage call throws.
                            try {
                                openAppPackage("com.samsung.android.sm_cn")
                            } catch (e: Exception) {
                                openAppPackage("com.samsung.android.sm")
                            }
                            startFail = false
                        }
                        "oppo" -> {
                            // Four candidate packages are tried in order, and each nested try
                            // moves on only when the previous call throws. If all four fail, the
                            // last exception reaches the outer catch and startFail stays true.
                            try {
                                openAppPackage("com.coloros.phonemanager")
                            } catch (e1: Exception) {
                                try {
                                    openAppPackage("com.oppo.safe")
                                } catch (e2: Exception) {
                                    try {
                                        openAppPackage("com.coloros.oppoguardelf")
                                    } catch (e3: Exception) {
                                        openAppPackage("com.coloros.safecenter")
                                    }
                                }
                            }
                            startFail = false
                        }
                        "vivo" -> {
                            // No alternative is tried here. A throw reaches the outer catch and
                            // leaves startFail true, so the app-details page opens instead.
                            openAppPackage("com.iqoo.secure")
                            startFail = false
                        }
                        "meizu" -> {
                            openAppPackage("com.meizu.safe")
                            startFail = false
                        }
                        "smartisan" -> {
                            openAppPackage("com.smartisanos.security")
                            startFail = false
                        }
                        else -> {
                        }
                    }
                } catch (ignore: Exception) {
                }
                if (startFail) {
                    // This fallback points the system app-details screen at this app's own
                    // package, built as a package-scheme URI.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                // The flag is written to both the in-memory settings and AppUtils storage whether
                // the brand screen or the fallback was opened. Any code that reads it only learns
                // that the button was tapped.
                UserSettingsHolder.getSettings().sleepHelpSettings = true
                AppUtils.putBoolean("sleep_help_settings", true)
            }
        }

        // isIgnoringBatteryOptimizations and the request action exist only from API 23, so older
        // devices hide the whole row instead of wiring the click.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvSettingBgRunning.launchOnView {
                with(this@Kang2sSleepHelpSettingsActivity) {
                    // A null PowerManager makes the safe call below yield null rather than true,
                    // so the code goes to the request branch.
                    val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (powerManager?.isIgnoringBatteryOptimizations(packageName) == true) {
                        Toast.makeText(this, R.string.text_app_allowed_background, Toast.LENGTH_SHORT).show()
                    } else {
                        try {
                            // This action expects a "package:" URI naming the app. A failed start,
                            // for example when no activity handles it, is logged and does not
                            // crash.
                            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogUtils.errorWithThrowable("requestBgRunning", e)
                        }
                    }
                }
            }
        } else {
            binding.llSettingBgRunning.visibility = View.GONE
        }

        // This switch matches more brand strings than the click handler does: "redmi" shares the
        // first case and "huawei" and "honor" share one case. Each matched case adds its own
        // drawables, in the order shown, and then replaces the tvRestScreen text.
        when (Build.BRAND?.lowercase()) {
            "xiaomi", "redmi" -> {
                // Each ImageView gets this activity as its context and has its drawable set before
                // it is added.
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.xiaomi1) },
                    ImageView(this).apply { setImage(R.drawable.xiaomi2) }
                )
                // This instruction text is a literal string, not a resource, so it does not change
                // with the device locale.
                binding.tvRestScreen.text = "\u8bf7\u5173\u95ed\u7761\u7720\u6a21\u5f0f\uff0c\u6b65\u9aa4\u53c2\u8003: \n\u624b\u673a\u7ba1\u5bb6 --> \u7535\u6c60\u4e0e\u6027\u80fd\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u53f3\u4e0a\u89d2\u8bbe\u7f6e\uff08\u8bbe\u7f6e\u6837\u56fe\u6807\uff09 --> \u573a\u666f\u914d\u7f6e --> \u5173\u95ed\u201c\u7761\u7720\u6a21\u5f0f\u201d\u5f00\u5173"
            }
            "oppo" -> {
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.oppo1) },
                    ImageView(this).apply { setImage(R.drawable.oppo2) }
                )
                binding.tvRestScreen.text = "\u8bf7\u5173\u95ed\u7761\u7720\u6a21\u5f0f\uff0c\u6b65\u9aa4\u53c2\u8003: \n\u624b\u673a\u7ba1\u5bb6 --> \u7535\u6c60\u7ba1\u7406\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u667a\u80fd\u7701\u7535\u573a\u666f --> \u5173\u95ed\u201c\u7761\u7720\u6a21\u5f0f\u201d\u5f00\u5173"
            }
            "vivo" -> {
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.vivo1) },
                    ImageView(this).apply { setImage(R.drawable.vivo2) },
                    ImageView(this).apply { setImage(R.drawable.vivo3) }
                )
                binding.tvRestScreen.text = "\u8bf7\u5173\u95ed\u7761\u7720\u6a21\u5f0f\uff0c\u6b65\u9aa4\u53c2\u8003: \ni\u7ba1\u5bb6 --> \u7535\u6c60\u7ba1\u7406\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u5173\u95ed\u201c\u7761\u7720\u6a21\u5f0f\u201d\u5f00\u5173"
            }
            "meizu" -> {
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.meizu1) },
                    ImageView(this).apply { setImage(R.drawable.meizu2) },
                    ImageView(this).apply { setImage(R.drawable.meizu3) },
                    ImageView(this).apply { setImage(R.drawable.meizu4) }
                )
                binding.tvRestScreen.text = "\u8bf7\u5173\u95ed\u667a\u80fd\u4f11\u7720\uff0c\u6b65\u9aa4\u53c2\u8003: \n\u624b\u673a\u7ba1\u5bb6 --> \u7535\u91cf\u7ba1\u7406\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u53f3\u4e0a\u89d2\u8bbe\u7f6e\uff08\u8bbe\u7f6e\u6837\u56fe\u6807\uff09 --> \u5173\u95ed\u201c\u667a\u80fd\u4f11\u7720\u201d\u5f00\u5173"
            }
            "smartisan" -> {
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.smartisan1) },
                    ImageView(this).apply { setImage(R.drawable.smartisan2) },
                    ImageView(this).apply { setImage(R.drawable.smartisan3) }
                )
                binding.tvRestScreen.text = "\u8bbe\u7f6e\u8054\u7f51\u63a7\u5236\uff0c\u6b65\u9aa4\u53c2\u8003: \n\u624b\u673a\u7ba1\u7406 --> \u7701\u7535\u4f18\u5316\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u5e94\u7528\u8054\u7f51\u63a7\u5236\uff1a\u8be6\u7ec6\u8bbe\u7f6e --> \u8bbe\u7f6eSleepUpApp\u201c\u6c38\u4e0d\u65ad\u7f51\u201d"
            }
            "huawei", "honor" -> {
                addGuideImages(
                    ImageView(this).apply { setImage(R.drawable.huawei1) },
                    ImageView(this).apply { setImage(R.drawable.huawei2) }
                )
                binding.tvRestScreen.text = "\u8bf7\u8bbe\u7f6e\u4f11\u7720\u65f6\u59cb\u7ec8\u4fdd\u6301\u7f51\u7edc\u8fde\u63a5\uff0c\u6b65\u9aa4\u53c2\u8003: \n\u624b\u673a\u7ba1\u5bb6 --> \u7535\u6c60\uff08\u7535\u6c60\u6837\u56fe\u6807\uff09 --> \u66f4\u591a\u7535\u6c60\u8bbe\u7f6e --> \u6253\u5f00\u201c\u4f11\u7720\u65f6\u59cb\u7ec8\u4fdd\u6301\u7f51\u7edc\u8fde\u63a5\u201d\u5f00\u5173"
            }
            else -> {
                // Brands that match no case get a generic text and no guide images.
                // tvStepReference is hidden because there are no steps to show.
                binding.tvRestScreen.text = "\u8bf7\u8bbe\u7f6e\u624b\u673a\u4f11\u7720\u65f6\u59cb\u7ec8\u4fdd\u6301\u7f51\u7edc\u8fde\u63a5"
                binding.tvStepReference.visibility = View.GONE
            }
        }
    }
}
