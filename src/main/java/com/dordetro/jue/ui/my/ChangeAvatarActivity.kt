/*
 * Shows a three-column grid of preset avatars, picking the female or male set from the "sex"
 * extra. Tapping the add entry asks for storage permission through a PermissionHelper created
 * lazily and released in onDestroy. Tapping any other entry saves it by running
 * SaveAvatarCoroutine in the activity's lifecycle scope. The activity also exposes a nullable
 * imagePicker and a pickerCallback built from itself.
 */
package com.dordetro.jue.ui.my

import android.Manifest
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.music.PermissionHelper
import app.music.PhotoPicker
import app.guide.dialog.AvatarAdapter
import app.guide.dialog.AvatarType
import app.my.message.AvatarPermissionListener
import app.my.message.AvatarPickCallback
import app.my.message.SaveAvatarCoroutine
import com.dordetro.jue.databinding.ActivityChangeAvatarBinding
import kotlinx.coroutines.launch

class ChangeAvatarActivity : BaseActivity<ActivityChangeAvatarBinding>() {
    private var permissionRequester: PermissionHelper? = null

    var imagePicker: PhotoPicker? = null

    /**
     * It is built when the activity is constructed and holds a reference to this activity.
     */
    val pickerCallback: PhotoPicker.ResultCallback = AvatarPickCallback(this)

    private lateinit var adapter: AvatarAdapter

    /**
     * A value of 0, which is also the default when the extra is missing, selects the female set;
     * any other value, such as 1, selects the male set.
     */
    private var sex = 0

    override fun handleIntent(intent: Intent) {
        sex = intent.getIntExtra("sex", 0)
    }

    override fun initView() {
        // This reads sex, so the extra only takes effect if handleIntent has set it before
        // initView runs.
        val avatarType = if (sex == 0) AvatarType.FEMALE else AvatarType.MALE

        adapter = AvatarAdapter(this, avatarType, {
            if (it.isAdd) {
                if (permissionRequester == null) {
                    permissionRequester = PermissionHelper(this)
                }
                permissionRequester!!.request(AvatarPermissionListener(this), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                // Because it runs in lifecycleScope, the save coroutine is cancelled when the
                // activity is destroyed. The launched scope is passed into invoke.
                lifecycleScope.launch {
                    SaveAvatarCoroutine(
                        this@ChangeAvatarActivity,
                        it
                    ).invoke(this)
                }
            }
        }, true)
        binding.rvAvatarList.layoutManager = GridLayoutManager(this, 3)
        binding.rvAvatarList.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionRequester?.release()
    }
}
