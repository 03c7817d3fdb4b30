/*
 * Opens the system location settings from the current activity and falls back to the general
 * settings screen if that fails. If both fail, or there is no current activity, the tap does
 * nothing.
 */
package app.ble

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.ui.res.AppContext

class LocationSettingsListener(private val manager: BleTransport) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        val activity = AppContext.currentActivity()
        activity?.let {
            // startActivity throws when no activity handles the intent, which triggers the
            // fallback.
            try {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                it.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    it.startActivity(intent)
                } catch (e2: Exception) {
                }
            }
        }
    }
}
