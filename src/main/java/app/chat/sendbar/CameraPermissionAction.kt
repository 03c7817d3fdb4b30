/*
 * Asks for camera and storage permissions when the send bar control is tapped, and passes the
 * result to a PermissionGrantListener built from the same view and context.
 */
package app.chat.sendbar

import android.Manifest
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.music.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import com.dordetro.jue.widget.BottomSendMessageView

class CameraPermissionAction(
    val view: BottomSendMessageView,
    val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope, clickedView: View) {
        if (view.emoticonLoader == null) {
            // This is created once and kept on the view, so later taps reuse it. The context must
            // be a FragmentActivity or the cast throws.
            view.emoticonLoader = PermissionHelper(context as FragmentActivity)
        }
        view.emoticonLoader!!.request(
            PermissionGrantListener(view, context),
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
