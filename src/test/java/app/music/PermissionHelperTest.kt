/*
 * Tests PermissionHelper.request under Robolectric. A permission the shadow application already
 * grants is answered true at once, with no system request. A denial answers false and leaves a
 * dialog whose positive button opens the app's details page in system settings. The callback adds
 * each answer to a list, so the tests check both how many answers came and what they were.
 */
package app.music

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PermissionHelperTest {

    private val camera = Manifest.permission.CAMERA

    @Test
    fun heldPermissionsAnswerAtOnceWithoutAsking() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Granting CAMERA through the application shadow before request makes the helper find it
        // already held.
        shadowOf(activity.application).grantPermissions(camera)
        val results = mutableListOf<Boolean>()
        PermissionHelper(activity).request({ results += it }, camera)
        assertEquals(listOf(true), results)
        // A null last request shows that the helper never asked the system.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun refusalAnswersFalseAndOffersTheSettingsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        PermissionHelper(activity).request({ results += it }, camera)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), asked.requestedPermissions.toList())

        // The test plays the system's answer itself, passing the denial to the activity with the
        // request code the helper used.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(camera), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling the main looper lets work posted by the result handler run before the answer list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)

        // Clearing the recorded starts makes nextStartedActivity below return the settings intent
        // rather than an earlier recorded start.
        shadowOf(activity).clearNextStartedActivities() // the system's permission request
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }
}
