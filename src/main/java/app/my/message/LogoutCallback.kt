/*
 * Handles the server reply to an account cancellation request from the settings screen. The
 * loading dialog is dismissed first for every reply. Only the code M0001 takes the success path:
 * it turns three onboarding flags back on, launches the main activity with a login extra set to
 * true and shows a success toast. Any other code shows the server's message instead.
 */
package app.my.message

import android.widget.Toast
import app.session.UserSettingsHolder
import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.my.SettingActivity
import org.jetbrains.anko.internals.AnkoInternals

class LogoutCallback(
    private val activity: SettingActivity
) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        // 关闭注销等待框
        activity.dismissLoading()

        if (httpResult.code == "M0001") {
            // 注销成功，重置该用户在新手指引上的设置
            UserSettingsHolder.getSettings().apply {
                showPrivacyStatement = true
                AppUtils.putPreference("show_privacy_statement", showPrivacyStatement)
                showDreamPlanetGuide = true
                AppUtils.putPreference("show_dream_planet_guide", showDreamPlanetGuide)
                showDreamListGuide = true
                AppUtils.putPreference("show_dream_list_guide", showDreamListGuide)
            }

            // 打开主页面
            AnkoInternals.internalStartActivity(activity, MainActivity::class.java, arrayOf("login" to true))

            // 提示用户，账号注销成功
            val toast = Toast.makeText(activity, "账号注销成功！", Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // 提示，账号注销失败
            val toast = Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
