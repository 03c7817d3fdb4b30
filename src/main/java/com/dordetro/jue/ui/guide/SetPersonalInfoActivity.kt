/*
 * Runs a three-step wizard in one content frame: gender, then avatar, then nickname, and finally
 * submits the result. initView builds the three fragments with callbacks that write avatarType,
 * avatarResId and nickname into this activity, then shows the first step. Each step's completion
 * calls advanceStep, which raises currentStep and shows the matching fragment. Past the last step,
 * the chosen avatar resource is decoded and saved to a file off the main thread. The nickname,
 * gender value and image file are then posted as a form, and SetPersonalInfoCallback handles the
 * reply.
 */
package com.dordetro.jue.ui.guide

import android.graphics.BitmapFactory
import app.base.BaseActivity
import app.guide.dialog.AvatarType
import app.guide.dialog.BackClickListener
import app.guide.dialog.SetPersonalInfoCallback
import app.util.AppUtils.saveBitmap
import app.util.DialogHelper.showFragment
import com.app.base.net.RxHttp
import com.dordetro.jue.databinding.ActivitySetPersonalInfoBinding
import com.rxjava.rxlife.RxLife
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置个人信息
 */
class SetPersonalInfoActivity : BaseActivity<ActivitySetPersonalInfoBinding>() {

    /**
     * 设置性别步数
     */
    val GENDER_STEP = 1


    /**
     * 设置头像步数
     */
    val AVATAR_STEP = 2


    /**
     * 设置昵称步数
     */
    val NICKNAME_STEP = 3

    /**
     * 当前活动步数
     */
    var currentStep = GENDER_STEP

    /**
     * 头像类型
     */
    var avatarType = AvatarType.FEMALE

    /**
     * 头像资源ID
     */
    var avatarResId: Int? = null

    /**
     * 昵称
     */
    var nickname: String? = null

    /**
     * 设置性别界面
     */
    lateinit var genderFragment: SetGenderFragment

    /**
     * 设置头像界面
     */
    lateinit var avatarFragment: SetAvatarFragment

    /**
     * 设置昵称界面
     */
    lateinit var nicknameFragment: SetNicknameFragment

    /**
     * Bounded: from NICKNAME_STEP (3) the next call makes 4, which reaches the submit
     * branch; later calls stay at 4 and submit again, so a failed submit can be retried.
     */
    fun advanceStep() {
        if (currentStep <= NICKNAME_STEP) currentStep++
        showCurrentStep()
    }

    /**
     * Chooses by currentStep; any value other than 1 to 3 (in practice 4) falls through to the
     * submit branch.
     */
    fun showCurrentStep() {
        if (currentStep == GENDER_STEP) {
            showFragment(binding.flContent.id, supportFragmentManager, genderFragment)
        } else if (currentStep == AVATAR_STEP) {
            // Copies the gender chosen in step one into the avatar fragment every time before
            // showing it.
            avatarFragment.avatarType = avatarType
            showFragment(binding.flContent.id, supportFragmentManager, avatarFragment)
        } else if (currentStep == NICKNAME_STEP) {
            showFragment(binding.flContent.id, supportFragmentManager, nicknameFragment)
        } else {
            // 所有步骤完成后保存头像并提交个人信息
            lifecycleScope.launch {
                val url = withContext(Dispatchers.IO) {
                    // avatarResId must already have been set by the avatar fragment's callback;
                    // `!!` throws if it is still null.
                    val bitmap = BitmapFactory.decodeResource(resources, avatarResId!!)
                    saveBitmap(this@SetPersonalInfoActivity, bitmap, "avatar.jpg")
                }
                // If saving returns null, nothing is posted and no loading is shown; a later
                // advanceStep call runs the save again.
                if (url != null){
                    showLoading(false)
                    RxHttp.postForm("https://www.backend.example/sleepUp/api/user/save")
                        .addParam("nickname",nickname)
                        .addParam("sex",avatarType.value)
                        .addFile("headImage",listOf(url))
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(this@SetPersonalInfoActivity))
                        .subscribe(SetPersonalInfoCallback(this@SetPersonalInfoActivity))
                }
            }
        }
    }

    override fun initView() {
        binding.toolbar.setNavOnClickListener(BackClickListener(this))
        // The fragments are created before showCurrentStep because that method reads these
        // lateinit fields.
        genderFragment = SetGenderFragment {
            avatarType = it
        }
        avatarFragment = SetAvatarFragment {
            avatarResId = it
        }
        nicknameFragment = SetNicknameFragment {
            nickname = it
        }
        showCurrentStep()
    }

}
