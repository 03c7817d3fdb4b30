package app.music

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dordetro.health2.R

/**
 * Asks for runtime permissions on behalf of an activity or fragment and reports the outcome to a
 * [PermissionCallback]: true when every permission is held. When one is refused, a dialog offers the
 * app's settings page. [release] drops the activity and the pending request.
 */
class PermissionHelper private constructor(
    @JvmField var context: Context?,
    private var registry: ActivityResultRegistry?
) {

    constructor(activity: FragmentActivity) : this(activity, activity.activityResultRegistry)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun interface PermissionCallback {
        fun onPermissionResult(granted: Boolean)
    }

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    fun request(callback: PermissionCallback, vararg asked: String) {
        val ctx = context ?: return
        // From API 33 on no app is granted shared-storage access any more (own files and
        // MediaStore need none), so those two are not asked for there.
        val permissions = asked.filter { Build.VERSION.SDK_INT < 33 || !it.endsWith("_EXTERNAL_STORAGE") }
        if (permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionResult(true)
            return
        }
        val registry = registry ?: return
        launcher?.unregister()
        launcher = registry.register("PermissionHelper#" + System.identityHashCode(this),
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = permissions.all { result[it] == true }
            callback.onPermissionResult(granted)
            if (!granted) showSettingsDialog()
        }.also { it.launch(permissions.toTypedArray()) }
    }

    private fun showSettingsDialog() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setTitle(R.string.text_prompt)
            .setMessage(R.string.text_permission_denied_hint)
            .setNegativeButton(R.string.text_cancel, DismissClickListener(this))
            .setPositiveButton(R.string.text_go_to_settings, OpenSettingsClickListener(this))
            .show()
    }

    fun release() {
        launcher?.unregister()
        launcher = null
        registry = null
        context = null
    }
}
