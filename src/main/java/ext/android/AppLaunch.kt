/*
 * Extensions for starting another app from any Context, either a named activity of a package or
 * the package's launch screen, plus a shorthand for setting an ImageView's drawable resource.
 */
package ext.android

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * 打开另一个应用的某个页面；找不到时抛出 ActivityNotFoundException
 */
fun Context.openAppActivity(packageName: String, className: String) {
    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity Context such as the
    // application.
    startActivity(Intent().setComponent(ComponentName(packageName, className)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 打开另一个应用的启动页；未安装时抛出 ActivityNotFoundException
 */
fun Context.openAppPackage(packageName: String) {
    // A missing launch intent becomes the same exception type that startActivity throws, so
    // callers catch one type for both functions.
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: throw ActivityNotFoundException(packageName)
    startActivity(intent)
}

fun ImageView.setImage(@DrawableRes resId: Int) = setImageResource(resId)
