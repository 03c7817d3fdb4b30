/*
 * Dialog button handler that finishes its SplashActivity, whichever button was clicked.
 */
package app.callback

import android.content.DialogInterface
import com.dordetro.jue.SplashActivity

class FinishActivityListener(private val activity: SplashActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
