/*
 * Permission callback that, when permission is granted, records the connection in
 * BrainWaveManager.bindings and then binds the activity to EegService with BIND_AUTO_CREATE; when
 * permission is denied it binds nothing.
 */
package app.eeg

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import app.music.PermissionHelper
import com.dordetro.eeg.EegService
import androidx.appcompat.app.AppCompatActivity

class BindServiceOnPermission(
    val connection: ServiceConnection,
    val activity: AppCompatActivity,
    val permissionHolder: PermissionHelper
) : PermissionHelper.PermissionCallback {

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            BrainWaveManager.bindings.add(connection)
            activity.bindService(
                Intent(activity, EegService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
        // This runs on both outcomes, so the helper is released even after a denial.
        permissionHolder.release()
    }
}
