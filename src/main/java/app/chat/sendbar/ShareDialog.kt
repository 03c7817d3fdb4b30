/*
 * A bottom-sheet share picker with four share targets and a cancel button, where each tapped
 * target is reported to shareListener as a number from 1 to 4. show() does not open the sheet
 * directly. It first requests storage, location and phone-state permissions, plus package queries
 * on API 30 and up. The real show is called only after they are granted and the context is still
 * alive. dismiss() also drops the permission helper, so the next show creates a new one.
 */
package app.chat.sendbar

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.music.PermissionHelper
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordetro.health2.R
import com.dordetro.jue.databinding.DialogShareBinding

class ShareDialog(private val uiContext: Context) : BottomSheetDialog(uiContext),
    View.OnClickListener {
    var shareListener: OnShareSelectedListener? = null
    private var permissionHelper: PermissionHelper? = null

    /**
     * All five buttons route their clicks to this dialog's onClick, which dispatches on the view
     * id.
     */
    init {
        val binding = DialogShareBinding.inflate(LayoutInflater.from(uiContext))
        binding.ibWeChat.setOnClickListener(this)
        binding.ibWeChatMoment.setOnClickListener(this)
        binding.ibQq.setOnClickListener(this)
        binding.ibQqZone.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        setCancelable(true)
        // The container's background is cleared after setContentView, because the parent exists
        // only once the content is attached. Only the layout's own background stays visible.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(0)
    }

    private fun onPermissionGranted(result: Boolean) {
        if (result && AppUtils.isAlive(uiContext)) {
            // super.show() is called here, because this class's show() would start another
            // permission request.
            super.show()
        }
    }

    /**
     * Receives the chosen target as 1 to 4, in the order the share buttons are wired in init.
     */
    interface OnShareSelectedListener {
        fun onShareSelected(position: Int)
    }

    override fun dismiss() {
        // The sheet is closed only while AppUtils.isAlive accepts the context, but the helper is
        // released in either case.
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }

        if (permissionHelper != null) {
            permissionHelper = null
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // shareListener must be set before any share button is tapped, or the !! throws.
            // Choosing a target leaves the sheet open.
            R.id.ibWeChat -> shareListener!!.onShareSelected(1)
            R.id.ibWeChatMoment -> shareListener!!.onShareSelected(2)
            R.id.ibQq -> shareListener!!.onShareSelected(3)
            R.id.ibQqZone -> shareListener!!.onShareSelected(4)
            R.id.btnCancel -> dismiss()
        }
    }

    override fun show() {
        if (permissionHelper == null) {
            // uiContext must be a FragmentActivity, or this cast throws.
            permissionHelper = PermissionHelper(uiContext as FragmentActivity)
        }

        val permissions = arrayListOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )

        // API level 30 is Android 11, where package visibility rules make QUERY_ALL_PACKAGES
        // relevant.
        if (Build.VERSION.SDK_INT >= 30) {
            permissions.add("android.permission.QUERY_ALL_PACKAGES")
        }

        // The dialog is only shown once the permissions are granted
        permissionHelper!!.request(
            PermissionHelper.PermissionCallback {
                onPermissionGranted(it)
            },
            *permissions.toTypedArray()
        )
    }
}
