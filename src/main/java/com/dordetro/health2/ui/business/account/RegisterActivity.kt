/*
 * Runs a sign-up screen that registers by phone number with an SMS code, or by email, depending on
 * whether DateFormatUtil.region is "cn". initView shapes the form for that region and wires the
 * birthday picker, the gender tabs, the code button and the sign-up button. The picker and tab
 * listeners store their picks in birthday and gender, which the sign-up handler checks and then
 * posts. Views are fetched through getCachedView, which keeps each findViewById result. initData
 * fills the gender tabs and registers ExitReceiver, and onDestroy unregisters it, so the activity
 * closes whenever that exit action is broadcast while it is alive.
 */
package com.dordetro.health2.ui.business.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatCheckBox

import app.util.AppUtils
import app.util.DateUtils
import app.util.privacyProtocol
import app.util.setLinkText
import app.util.userProtocol
import com.app.base.net.RxHttp
import com.app.base.ui.view.ClearEditText
import com.app.base.ui.view.CountDownButton
import com.app.base.ui.view.DrawableTextView
import com.app.base.ui.view.TabMenuLayout
import com.dordetro.health2.R
import com.dordetro.health2.been.TokenInfo
import com.dordetro.health2.common.DateFormatUtil
import com.rxjava.rxlife.RxLife

import app.session.UserSession
import app.music.TimePickerHelper
import com.app.base.ui.BaseActivity
import app.ui2.onClick

import java.util.HashMap
import java.util.Locale


class RegisterActivity : BaseActivity() {
    @JvmField
    var mViewCache: HashMap<Int?, View?>? = null

    /**
     * Closes this screen when the exit broadcast registered in initData arrives.
     */
    private inner class ExitReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * One picker instance is built per activity and reused for every tap on the birthday field.
     */
    private val timePicker = TimePickerHelper.Builder().build()
    /**
     * birthday and gender stay empty until the user picks them. The sign-up handler rejects empty
     * values in both regions, so both picks are required.
     */
    private var birthday = ""
    private var gender = ""
    private val exitReceiver = ExitReceiver()

    override fun getLayoutId(): Int? =
        R.layout.activity_register

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        // On the non-"cn" path this is declared without a value. The code button's listener
        // assigns it before reading it, and that button is hidden outside "cn".
        var etAccount: ClearEditText
        // In "cn" the account field takes a phone number with digits-only input. Elsewhere it
        // holds an email, and the whole verification-code row (label, field, button and
        // v_verification_code) is hidden because email sign-up sends no code.
        if (DateFormatUtil.region == "cn") {
            (getCachedView(R.id.tv_account) as TextView).setText(R.string.z_phone)
            etAccount = getCachedView(R.id.edt_account) as ClearEditText
            etAccount.setHint(R.string.z_phone_hint)
            etAccount.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            (getCachedView(R.id.tv_verification_code) as TextView).setVisibility(View.GONE)
            (getCachedView(R.id.edt_verification_code) as ClearEditText).setVisibility(View.GONE)
            (getCachedView(R.id.btn_verification_code) as CountDownButton).setVisibility(View.GONE)
            getCachedView(R.id.v_verification_code)!!.setVisibility(View.GONE)
        }
        val edtBirth = getCachedView(R.id.edt_birth) as TextView
        edtBirth.onClick {
            // Kotlin's indexed assignment calls Calendar.set(1970, 0, 1). Months are zero-based,
            // so this is 1 January 1970. getCalendar() is then read again below as the picker's
            // date argument.
            DateFormatUtil.getCalendar()[1970, 0] = 1
            // The six flags and six labels pair by position, and only the first three are enabled
            // and labelled. A picked date is formatted by DateUtils.formatToYMD into birthday and
            // shown in the field.
            timePicker.showDate(
                this@RegisterActivity, getString(R.string.text_birthday),
                TimePickerHelper.OnTimeSelectedCallback { date ->
                    birthday = DateUtils.formatToYMD(date)
                    (getCachedView(R.id.edt_birth) as TextView).text = birthday
                }, booleanArrayOf(true, true, true, false, false, false), arrayOf("年", "月", "日", "", "", ""),
                DateFormatUtil.getCalendar(), null, null
            )
        }
        (getCachedView(R.id.tml_gender) as TabMenuLayout).setOnMenuCreateListener(
            GenderMenuCreator
        )
        (getCachedView(R.id.tml_gender) as TabMenuLayout).setOnMenuSelectedListener { v, position ->
            gender = if (position == 0) "2" else "1"
        }
        val etPassword = getCachedView(R.id.edt_password) as ClearEditText
        val togglePwd = getCachedView(R.id.toggle_pwd) as ToggleButton
        AppUtils.bindPasswordToggle(etPassword, togglePwd)
        (getCachedView(R.id.btn_verification_code) as CountDownButton).setOnStartCountDownListener {
            etAccount = getCachedView(R.id.edt_account) as ClearEditText
            if (!AppUtils.checkPhone(etAccount)) {
                (getCachedView(R.id.btn_verification_code) as CountDownButton).stopCountDown()
                return@setOnStartCountDownListener
            }
            // The loading indicator is shown before the request. RxLife.asOnMain ties the
            // subscription to this activity's lifecycle and delivers the parsed TokenInfo to
            // SmsCodeCallback on the main thread.
            showLoading(false)
            // The number is sent encrypted with UserSession.publicKey. The type is sent as plain
            // text.
            RxHttp.postJson("https://www.health.example/service-web/sms/smsCode")
                .addEncryptParam(
                    "tel", AppUtils.textOf(etAccount),
                    UserSession.publicKey
                )
                .addParam("type", "2")
                .applyParser(TokenInfo::class.java)
                .`as`(RxLife.asOnMain(this@RegisterActivity))
                .subscribe(SmsCodeCallback(this@RegisterActivity))
        }
        (getCachedView(R.id.btn_sign_up) as TextView).onClick {
            // Checks run in a fixed order, and the first failure returns without sending anything.
            // A toast is shown here for empty fields, while the AppUtils check helpers just return
            // false. For "cn" the order is nickname, phone, password, code, birthday, gender,
            // agreement.
            if (DateFormatUtil.region == "cn") {
                if (TextUtils.isEmpty(
                        AppUtils.textOf(getCachedView(R.id.edt_nickname) as ClearEditText)
                    )
                ) {
                    // text_please_fill_in is formatted with the field's name, so one string serves
                    // the nickname, birthday and gender prompts.
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_nickname)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (!AppUtils.checkPhone(getCachedView(R.id.edt_account) as ClearEditText)) {
                    return@onClick
                }
                if (!AppUtils.checkPassword(getCachedView(R.id.edt_password) as ClearEditText)) {
                    return@onClick
                }
                if (!AppUtils.checkVerificationCode(getCachedView(R.id.edt_verification_code) as ClearEditText)) {
                    return@onClick
                }
                if (TextUtils.isEmpty(birthday)) {
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_birthday)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (TextUtils.isEmpty(gender)) {
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_gender)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (!AppUtils.checkVerificationCode(getCachedView(R.id.edt_verification_code) as ClearEditText)) {
                    return@onClick
                }
                // Registration is refused until the agreement box is ticked; its text carries the
                // user and privacy protocol links set up at the end of initView.
                if (!(getCachedView(R.id.checkbox_agreement) as AppCompatCheckBox).isChecked) {
                    val text = getString(R.string.text_register_need_agreement)
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT)
                        .show()
                    return@onClick
                }
                // Phone and password are encrypted with UserSession.publicKey. The SMS code,
                // nickname, birthday and sex go as plain parameters, and PhoneRegisterCallback
                // receives the parsed TokenInfo on the main thread.
                showLoading(false)
                RxHttp.postJson("https://www.health.example/service-web/user/regist")
                    .addEncryptParam("mobphone", AppUtils.textOf(getCachedView(R.id.edt_account) as EditText), UserSession.publicKey)
                    .addEncryptParam("pwd", AppUtils.textOf(getCachedView(R.id.edt_password) as EditText), UserSession.publicKey)
                    .addParam("sms", AppUtils.textOf(getCachedView(R.id.edt_verification_code) as EditText))
                    .addParam("nickname", AppUtils.textOf(getCachedView(R.id.edt_nickname) as EditText))
                    .addParam("birthday", birthday)
                    .addParam("sex", gender)
                    .applyParser(TokenInfo::class.java)
                    .`as`(RxLife.asOnMain(this@RegisterActivity))
                    .subscribe(
                        PhoneRegisterCallback(this@RegisterActivity)
                    )
            } else {
                // The email branch runs the same checks without the verification code, using
                // checkEmail in place of checkPhone, because the code row is hidden outside "cn".
                if (TextUtils.isEmpty(
                        AppUtils.textOf(getCachedView(R.id.edt_nickname) as ClearEditText)
                    )
                ) {
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_nickname)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (!AppUtils.checkEmail(getCachedView(R.id.edt_account) as ClearEditText)) {
                    return@onClick
                }
                if (!AppUtils.checkPassword(getCachedView(R.id.edt_password) as ClearEditText)) {
                    return@onClick
                }
                if (TextUtils.isEmpty(birthday)) {
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_birthday)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (TextUtils.isEmpty(gender)) {
                    val text = getString(
                        R.string.text_please_fill_in,
                        getString(R.string.text_gender)
                    )
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (!(getCachedView(R.id.checkbox_agreement) as AppCompatCheckBox).isChecked) {
                    val text = getString(R.string.text_register_need_agreement)
                    Toast.makeText(this@RegisterActivity, text, Toast.LENGTH_SHORT)
                        .show()
                    return@onClick
                }
                // Email and password are encrypted and the other fields are sent plain.
                // EmailRegisterCallback handles the result under the same lifecycle binding as the
                // phone path.
                showLoading(false)
                // The email is lowercased with the root locale before it is encrypted. This
                // endpoint takes the birthday under "userBirth" instead of "birthday".
                RxHttp.postJson("https://www.health.example/service-web/thirdPartRelate/emailRegist")
                    .addEncryptParam(
                        "email",
                        AppUtils.textOf(getCachedView(R.id.edt_account) as EditText).lowercase(
                            Locale.ROOT
                        ),
                        UserSession.publicKey
                    )
                    .addEncryptParam("pwd", AppUtils.textOf(getCachedView(R.id.edt_password) as EditText), UserSession.publicKey)
                    .addParam("nickname", AppUtils.textOf(getCachedView(R.id.edt_nickname) as EditText))
                    .addParam("userBirth", birthday)
                    .addParam("sex", gender)
                    .applyParser(TokenInfo::class.java)
                    .`as`(RxLife.asOnMain(this@RegisterActivity))
                    .subscribe(EmailRegisterCallback(this@RegisterActivity))
            }
        }
        // Pairs the two protocol string ids inside z_protocol_agree with the values from
        // userProtocol() and privacyProtocol(), using color_d4ecff for them.
        val checkBox = getCachedView(R.id.checkbox_agreement) as AppCompatCheckBox
        setLinkText(
            checkBox,
            R.string.z_protocol_agree,
            mutableMapOf(Pair(R.string.z_protocol_user, userProtocol()), Pair(R.string.z_protocol_privacy, privacyProtocol())), R.color.color_d4ecff
        )
    }

    override fun initData() {
        // Paints the app-name title with a gradient between the two parsed colours.
        val title = getCachedView(R.id.tv_app_name) as TextView
        AppUtils.setGradientColor(
            title,
            android.graphics.Color.parseColor("#9e6dff"),
            android.graphics.Color.parseColor("#608ffd")
        )
        (getCachedView(R.id.tml_gender) as TabMenuLayout).setMenus(listOf(getString(R.string.male), getString(R.string.female)), -1)
        // Registered here and removed in onDestroy. The receiver is a single field instance, so
        // the register and unregister calls must stay paired.
        AppUtils.registerReceiver(this, exitReceiver, "com.dordetro.health.action.ACTION_EXIT")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after the base class teardown, so no exit broadcast reaches a destroyed
        // activity.
        AppUtils.unregisterReceiver(this, exitReceiver)
    }

    /**
     * Lookups are cached by id. A missing view is stored as null, which reads back as a miss, so
     * findViewById runs again on every call for that id. Callers cast the result, so a wrong id or
     * view type throws at the cast.
     */
    fun getCachedView(id: Int): View? {
        if (mViewCache == null) {
            mViewCache = HashMap()
        }
        var view = mViewCache!![id]
        if (view == null) {
            view = findViewById(id)
            mViewCache!![id] = view
        }
        return view
    }

    /**
     * 性别选项卡菜单自定义实现类
     */
    object GenderMenuCreator : TabMenuLayout.OnMenuCreateListener {
        /**
         * Only positions 0 and 1 get an icon and a background; other positions are left as they
         * are. The view must be a DrawableTextView, or the cast throws ClassCastException.
         */
        override fun onMenuCreate(view: View?, position: Int) {
            if (position == 0) {
                (view as DrawableTextView).setDrawable(DrawableTextView.LEFT, R.drawable.ic_male)
                view.setBackgroundResource(R.drawable.bg_tab_menu_male)
            } else if (position == 1) {
                (view as DrawableTextView).setDrawable(DrawableTextView.LEFT, R.drawable.ic_female)
                view.setBackgroundResource(R.drawable.bg_tab_menu_female)
            }
        }
    }

    companion object {
        @JvmField
        val REQUEST_CODE = 0
    }
}
