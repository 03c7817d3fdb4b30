/*
 * On click, turns off the privacy statement in both the in-memory settings and the stored
 * preferences, then lets SplashActivity continue through initAndNavigate.
 */
package app.callback

import android.content.DialogInterface
import app.session.UserSettingsHolder
import com.dordetro.jue.SplashActivity
import app.util.AppUtils

class AgreePrivacyListener(private val activity: SplashActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        UserSettingsHolder.getSettings().showPrivacyStatement = false
        AppUtils.putPreference("show_privacy_statement", false)
        activity.initAndNavigate()
    }
}
