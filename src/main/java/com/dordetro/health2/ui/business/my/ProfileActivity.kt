/*
 * Shows a user profile screen whose data starts from CryptoConfig.cachedUserInfo and lets the
 * avatar, nickname, sex and birthday be changed. Each edit first updates the in-memory userInfo
 * and the visible text, then goes through uploadField, which posts one form field and, on success,
 * redraws the screen, saves userInfo back to CryptoConfig and sets an OK result carrying it. The
 * avatar path runs through a permission request, the photo picker and photoCallback, while the
 * nickname goes to EditNicknameActivity and returns via onActivityResult.
 */
package com.dordetro.health2.ui.business.my

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.app.base.been.LocalPhoto
import com.app.base.net.HttpResult
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.health2.been.CommonResp
import com.dordetro.health2.been.UserInfo
import com.rxjava.rxlife.RxLife

import core.common.base.util.DateFormatUtil
import core.common.base.util.http.HttpResultCallback
import core.common.base.util.user.CryptoConfig
import core.extension.android.view.ktx.common.dp
import core.extension.android.view.ktx.common.loadAvatar
import app.ui2.onClick
import app.ui2.onClick as setOnClick
import core.health.app.base.BaseActivity
import core.health.app.helper.AvatarDialog
import core.health.app.helper.PhotoPickConfig
import core.health.app.helper.PickerHelper
import core.health.app.util.DateUtils

class ProfileActivity : BaseActivity() {
    private var photoPicker: PhotoPickConfig? = null
    private var avatarDialog: AvatarDialog? = null
    /**
     * Shared, mutable copy that every edit handler writes into before uploading, so the screen and
     * the saved data read from this one object.
     */
    private var userInfo: UserInfo = CryptoConfig.cachedUserInfo
    private val pickerHelper = PickerHelper()

    override fun getLayoutId(): Int? = R.layout.activity_profile

    override fun initView() {
        // Pickers and the dialog are created lazily on first tap and reused, so later taps keep
        // the same instances that onDestroy cleans up.
        findViewById<Group>(R.id.group_avatar).setOnClick {
            if (avatarDialog == null) {
                avatarDialog = AvatarDialog(this)
            }
            avatarDialog?.requestPermissions({ granted ->
                if (granted) {
                    if (photoPicker == null) {
                        photoPicker = PhotoPickConfig().apply {
                            compress = true
                            crop = true
                            maxSelectNum = 1
                        }
                    }
                    photoPicker?.setCallback(photoCallback)
                    photoPicker?.open(this)
                }
            }, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        findViewById<LinearLayout>(R.id.ll_nickname).onClick {
            // Request code 1 is what onActivityResult checks to recognise the returned nickname.
            startActivityForResult(Intent(this@ProfileActivity, EditNicknameActivity::class.java).putExtra("nickname", userInfo.nickname), 1)
        }

        findViewById<LinearLayout>(R.id.ll_sex).onClick {
            // The picker index is shifted by one for storage, so index 0 is stored as "1" and
            // index 1 as "2", matching the "1"/"2" cases in refreshUserInfo.
            pickerHelper.setSexSelectListener { sex, v ->
                findViewById<TextView>(R.id.tv_sex).text = getString(if (sex == 0) R.string.text_male else R.string.text_female)
                userInfo.sex = (sex + 1).toString()
                uploadField(false, "sex", (sex + 1).toString())
            }
            pickerHelper.showSexPicker(this@ProfileActivity)
        }

        findViewById<LinearLayout>(R.id.ll_birthday).onClick {
            DateFormatUtil.calendar().set(1970, 0, 1)
            pickerHelper.showDatePicker(this@ProfileActivity, { date, v ->
                findViewById<TextView>(R.id.tv_birthday).text = DateUtils.formatDate(date)
                userInfo.birthday = date.time
                // The birthday is sent as the formatted label text under the key "birth", while
                // userInfo keeps the millisecond value from date.time.
                uploadField(false, "birth", findViewById<TextView>(R.id.tv_birthday).text.toString())
            }, booleanArrayOf(true, true, true, false, false, false), DateFormatUtil.calendar())
        }

        if (userInfo.sex == "2") {
            findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.ic_default_avatar)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading userInfo on every resume keeps the labels current after returning from
        // another screen.
        refreshUserInfo()
    }

    fun refreshUserInfo() {
        findViewById<ImageView>(R.id.iv_avatar).loadAvatar(userInfo.headUrl, dp(44f).toInt())
        findViewById<TextView>(R.id.tv_nickname).text = userInfo.nickname
        findViewById<TextView>(R.id.tv_sex).text = when (userInfo.sex) {
            "1" -> getString(R.string.text_male)
            "2" -> getString(R.string.text_female)
            else -> null
        }
        findViewById<TextView>(R.id.tv_birthday).text = DateUtils.formatBirthday(userInfo.birthday)

        // Each filled-in field adds 25 to the completeness percentage
        val percent = (if (!userInfo.headUrl.isNullOrEmpty()) 25 else 0) +
                (if (!userInfo.nickname.isNullOrEmpty()) 25 else 0) +
                (if (!userInfo.sex.isNullOrEmpty()) 25 else 0) +
                (if (userInfo.birthday != null) 25 else 0)
        findViewById<TextView>(R.id.tv_complete_percent).text = getString(R.string.profile_complete_text, percent)
    }

    /**
     * isAvatar picks a file part built from the value path or a plain text parameter; both go to
     * the same endpoint.
     */
    fun uploadField(isAvatar: Boolean, key: String, value: String) {
        showLoading(true)
        (if (isAvatar) {
            RxHttp.postForm("https://api.example/app-web/user/editInfo").addFile(key, listOf(value))
        } else {
            RxHttp.postForm("https://api.example/app-web/user/editInfo").addParam(key, value)
        }).applyParser(CommonResp::class.java).`as`(RxLife.asOnMain(this)).subscribe(
            object : HttpResultCallback<CommonResp>() {
                override fun onResult(result: HttpResult<CommonResp>) {
                    hideLoading()
                    // Only the code "0000" counts as success. Otherwise only result.msg is shown,
                    // and userInfo keeps the edited value without being saved to CryptoConfig.
                    if (result.code == "0000") {
                        refreshUserInfo()
                        CryptoConfig.saveUserInfo(userInfo)
                        Toast.makeText(this@ProfileActivity, getString(R.string.text_successfully_modified), Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_OK, Intent().putExtra("user_info", userInfo))
                    } else {
                        Toast.makeText(this@ProfileActivity, result.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    private val photoCallback = object : PhotoPickConfig.PhotoCallback {
        override fun onPhotosPicked(photos: List<LocalPhoto>) {
            // Only the first photo is read, which relies on maxSelectNum being 1. Its compressed
            // path becomes headUrl right away, so the next refresh shows the local file.
            userInfo.headUrl = photos[0].compressPath
            uploadField(true, "headPic", photos[0].compressPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to the picker first, so it can pick out its own camera or gallery
        // results before the nickname check.
        photoPicker?.handleResult(resultCode, requestCode, data)

        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            userInfo.nickname = data.getStringExtra("nickname")
            uploadField(false, "nickname", data.getStringExtra("nickname") ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker and dialog created in initView and clears the dialog field.
        photoPicker?.destroy(this)
        avatarDialog?.dismiss()
        avatarDialog = null
        pickerHelper.destroy()
    }
}
