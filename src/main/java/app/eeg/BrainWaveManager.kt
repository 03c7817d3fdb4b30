/*
 * Process-wide settings for the EEG device, plus binding of the brain-wave service. A bind first
 * requests runtime permissions and hands the connection to a permission callback. An unbind is
 * allowed only for a connection recorded in bindings.
 */
package app.eeg

import android.Manifest
import android.app.Activity
import android.content.ServiceConnection
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ble.BleOperations
import app.music.PermissionHelper
import app.util.LogUtils

object BrainWaveManager {

    val devices = ArrayList<EegDeviceType>()
    /**
     * Must be assigned before it is read. MonitorDataConsumer reads it for every packet.
     */
    lateinit var deviceModel: EegDeviceType
    /**
     * FinishOnClickListener finishes an activity only when this returns false, and the default
     * returns false for every activity.
     */
    var activityFilter: (Activity) -> Boolean = { false }
    var countCallback: (Int) -> Unit = {}
    var deviceState: BleOperations? = null
    var autoConnect = true
    val bindings = arrayListOf<ServiceConnection>()
    /**
     * Read by serviceConnectCoroutine to choose between parser initialisation and restarting
     * monitoring.
     */
    var enabled = true

    fun bindBrainWaveService(
        act: AppCompatActivity,
        serviceConnection: ServiceConnection,
        fragment: Fragment? = null
    ) {
        LogUtils.debug("bindBrainWaveService --> size=${bindings.size}")
        // Binding the same ServiceConnection twice is refused and logged.
        if (bindings.contains(serviceConnection)) {
            LogUtils.error("bindBrainWaveService --> 此连接已绑定服务，请勿重复绑定！$serviceConnection")
            return
        }
        // A supplied fragment becomes the permission host in place of the activity.
        val permissionHelper =
            if (fragment == null) PermissionHelper(act) else PermissionHelper(fragment)
        // FOREGROUND_SERVICE is requested only on Android P and later, the level where that
        // permission exists.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) arrayOf(
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH
        ) else arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH
        )
        permissionHelper.request(
            BindServiceOnPermission(serviceConnection, act, permissionHelper),
            *permissions
        )
    }

    fun unbindBrainWaveService(act: AppCompatActivity, serviceConnection: ServiceConnection) {
        LogUtils.debug("unbindBrainWaveService --> size=${bindings.size}")
        // Connections not in bindings are never passed to unbindService, which throws for
        // unregistered connections.
        if (bindings.contains(serviceConnection)) {
            act.unbindService(serviceConnection)
            bindings.remove(serviceConnection)
        } else {
            LogUtils.error("unbindBrainWaveService --> 此连接未绑定服务，禁止解绑服务！$serviceConnection")
        }
    }
}
