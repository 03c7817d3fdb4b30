/*
 * Shows and edits the signed-in user's nickname, sex, birthday and avatar, starting from the
 * values held in UserSession. initView builds the picker, wires listeners that write into the
 * editable fields, and ends by filling the views through showProfile. A new avatar arrives through
 * onActivityResult as avatarPath. The complete button compares the fields with the session, and
 * either closes the screen or posts them as a form whose reply goes to ProfileSaveCallback.
 * onDestroy releases the picker and any pending permission helper.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.music.PermissionHelper
import app.music.TimePickerHelper
import app.base.BaseActivity
import app.util.DateUtils
import app.util.LogUtils
import app.callback.ResourceConstants.calendar as COMMON_CALENDAR
import app.my.message.ProfileAvatarListener
import app.my.message.ProfileItemListener
import app.my.message.ProfileSaveCallback
import app.my.message.ProfileStoragePermissionClick
import app.session.UserSession
import app.util.dp
import app.util.loadCircleImage
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.databinding.ActivityProfileBinding
import com.rxjava.rxlife.RxLife
import app.ui2.onClick
import java.util.Date

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {


    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * These three fields start as the session values, so the complete button can detect an edit by
     * comparing them with the session.
     */
    var nickname: String? = UserSession.userInfo.nickname
    var sex: Int? = UserSession.userInfo.sex
    var birthday: Long? = UserSession.userInfo.birthday
    /**
     * Stays null until onActivityResult delivers a picked avatar, and a null value means the save
     * request carries no image file.
     */
    var avatarPath: String? = null
    /**
     * Assigned at the start of initView, and onDestroy calls destroy on it, so initView must have
     * run before the activity is destroyed.
     */
    lateinit var pickerViewWrapper: TimePickerHelper
    /**
     * If one is set, onDestroy releases it.
     */
    var pendingRequest: PermissionHelper? = null

    override fun initView() {
        pickerViewWrapper = TimePickerHelper.Builder()
            .btnTextSize(14).cancelText("取消")
            .cancelTextColor(ContextCompat.getColor(this, R.color.text_secondary))
            .submitText("完成").submitTextColor(ContextCompat.getColor(this, R.color.yellow))
            .titleTextColor(ContextCompat.getColor(this, R.color.text_primary))
            .titleTextSize(14).titleBg(getDrawable(R.drawable.bg_corner_tl8_tr8_white))
            .contentColor(Color.BLACK).contentSize(23).build()

        binding.edtUsername.apply {
            addTextChangedListener(object : android.text.TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                // Stores the trimmed text, so a blank field gives an empty string and not null,
                // which still counts as a change if the session nickname differs.
                override fun afterTextChanged(s: android.text.Editable?) {
                    nickname = s?.toString()?.trim()
                }
            })
        }

        // Every view referenced by the avatar group shares one click listener
        binding.groupAvatar.run {
            // A single listener instance is shared by every view in the group.
            val clickListener = ProfileStoragePermissionClick(this@ProfileActivity)
            // Each referenced id is looked up through the root view and gets the same listener.
            referencedIds.forEach { id ->
                binding.groupAvatar.rootView.findViewById<View>(id).setOnClickListener(
                    clickListener
                )
            }
        }

        binding.flGender.onClick {
            pickerViewWrapper.showGenderOptions(this@ProfileActivity, "选择性别", ProfileAvatarListener(this@ProfileActivity))
        }
        binding.flBirthday.onClick {
            // The calendar is a shared object, so it is reset to the same start date every time
            // the picker opens rather than keeping the last selection.
            COMMON_CALENDAR.set(1990, 0, 1)
            pickerViewWrapper.showDate(this@ProfileActivity, "选择生日", ProfileItemListener(this@ProfileActivity), booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            ),
                arrayOf("", "", "", "", "", "", ""),
                COMMON_CALENDAR, null, null

            )
        }
        binding.ibComplete.onClick {
            // With nothing edited and no new avatar, the screen closes without any request.
            if (nickname == UserSession.userInfo.nickname && sex == UserSession.userInfo.sex && birthday == UserSession.userInfo.birthday && avatarPath == null) {
                finish()
            } else {
                showLoading(true)
                // The form gets a headImage file part only when an avatar was picked.
                val postForm =
                    if (avatarPath != null) run {
                        LogUtils.debug("upload, avatarPath=$avatarPath")
                        RxHttp.postForm("https://www.app-server.example/sleepUp/api/user/save").addFile(
                            "headImage",
                            listOf(avatarPath!!)
                        )
                    } else {
                        RxHttp.postForm("https://www.app-server.example/sleepUp/api/user/save")
                    }
                // The fields are passed as they stand, including nulls. RxLife ties the
                // subscription to this activity's lifecycle and delivers the result on the main
                // thread.
                postForm.addParam("nickname", nickname)
                    .addParam("sex", sex)
                    .addParam("birthday", birthday)
                    .applyParser(UserSaveResp::class.java).`as`(RxLife.asOnMain(this@ProfileActivity))
                    .subscribe(ProfileSaveCallback(this@ProfileActivity))
            }
        }

        showProfile()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 1 that ends with RESULT_OK changes the avatar.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                avatarPath = data?.getStringExtra("avatar_path")
                // Missing data or a missing extra gives -1, which falls through to loading
                // avatarPath.
                val avatarId = data?.getIntExtra("avatar_id", -1) ?: -1
                LogUtils.debug("avatarPath=$avatarPath")
                // A positive id is a bundled avatar resource, otherwise the file path is shown
                if (avatarId > 0) {
                    binding.ivAvatar.loadCircleImage(avatarId, size = 90f.dp.toInt())
                } else {
                    binding.ivAvatar.loadCircleImage(avatarPath, size = 90f.dp.toInt())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRequest?.release()
        // Requires that initView assigned the lateinit picker.
        pickerViewWrapper.destroy()
    }

    /**
     * The avatar always comes from the session's headUrl, while the other views use the local
     * fields.
     */
    fun showProfile() {
        binding.ivAvatar.loadCircleImage(UserSession.userInfo.headUrl, size = 90f.dp.toInt())

        // Setting the text fires the TextWatcher, which writes the trimmed text back into
        // nickname.
        binding.edtUsername.setTextKeepState(nickname)
        // A sex of 0 or 1 maps to a label, and any other value, including null, clears the text.
        binding.tvGender.text =
            when (this.sex) {
                0 -> getString(R.string.text_female)
                1 -> getString(R.string.text_male)
                else -> null
            }
        // Only a positive birthday in milliseconds is formatted, so null or a value of 0 or less
        // leaves the view unchanged.
        this.birthday?.let {
            if (it > 0L) {
                binding.tvBirthday.text = if (birthday == null) "" else DateUtils.dateFormat.format(
                    Date(birthday!!)
                )
            }
        }
    }


}
