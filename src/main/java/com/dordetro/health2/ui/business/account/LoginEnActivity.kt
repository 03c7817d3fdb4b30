/*
 * Runs the English-language sign-in screen, offering e-mail/password, Google and Facebook login.
 * initView wires every button, initData reads the saved e-mail and registers an exit receiver, and
 * emailWatcher slides the saved avatar in or out as the typed e-mail matches or stops matching
 * that saved address. Each login path posts its credentials through RxHttp, parses the reply as
 * TokenInfo on the main thread and hands it to a dedicated observer class. The RxHttp calls are
 * bound to the activity's lifecycle through RxLife. onDestroy undoes the text listener, the static
 * Facebook callback state and the receiver.
 */
package com.dordetro.health2.ui.business.account

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.view.isVisible
import app.util.AppUtils
import app.util.bindPasswordToggle
import app.util.checkEmail
import app.util.checkPassword
import app.util.dp
import app.util.loadCircleImage
import app.util.registerActionReceiver
import app.util.setGradientColor
import app.util.trimmedText
import app.util.unregisterActionReceiver
import com.app.base.net.RxHttp
import com.app.base.ui.BaseActivity
import com.app.base.ui.view.ClearEditText
import com.facebook.login.LoginManager
import com.dordetro.health2.R
import com.dordetro.health2.been.OtherLoginInfo
import com.dordetro.health2.been.TokenInfo
import app.ui2.onClick as click
import app.session.UserSession
import com.dordetro.health2.util.account.ThirdPartyLoginHelper
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.internals.AnkoInternals

class LoginEnActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun thirdPartyLogin(activity: LoginEnActivity, otherLoginInfo: OtherLoginInfo, loginType: String) {
            RxHttp.postJson("https://api.health-service.example/service-web/thirdPartRelate/login")
                .addEncryptParam("openid", otherLoginInfo.openid, UserSession.publicKey)
                .addEncryptParam("loginType", loginType, UserSession.publicKey)
                .addParam("nickname", otherLoginInfo.nickname)
                .addParam("headurl", otherLoginInfo.headUrl)
                .addParam("sex", otherLoginInfo.sex)
                .applyParser(TokenInfo::class.java)
                .`as`(RxLife.asOnMain(activity))
                .subscribe(ThirdPartyLoginObserver(activity))
        }
    }

    override fun getLayoutId(): Int? = R.layout.activity_login_en

    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<TextView>(R.id.tv_app_name).apply {
            setGradientColor(Color.parseColor("#ffedca"), Color.parseColor("#99a2a1"))
        }

        findViewById<TextView>(R.id.tv_forget_pwd).apply {
            text = getString(R.string.tip_forgot_pwd) + " ?"
        }

        // Read once here, so later session changes do not reach the watcher until the screen is
        // recreated.
        savedEmail = UserSession.userInfo.email

        // Paired with unregisterActionReceiver in onDestroy.
        registerActionReceiver(closeReceiver, "com.dordetro.health.action.ACTION_EXIT")
    }


    /**
     * While this is null or empty, the watcher never shows or hides the avatar.
     */
    private var savedEmail: String? = null

    /**
     * Makes each animation run only when the match state flips, not on every keystroke. For
     * example, finishing the saved address slides the panel in once; deleting one character then
     * slides it out once.
     */
    private var avatarVisible = false

    // Shows the saved avatar when the typed e-mail matches the last signed-in account
    private val emailWatcher = object : ClearEditText.TextWatcherAdapter() {
        @SuppressLint("DefaultLocale")
        override fun afterTextChanged(s: Editable?) {
            if (!TextUtils.isEmpty(savedEmail) && s != null) {
                if (savedEmail == s.toString().lowercase()) {
                    if (!avatarVisible) {
                        // 1 (male in the session) selects ic_male_avatar as the placeholder; any
                        // other value, including null, selects ic_female_avatar.
                        val defaultAvatar = if (UserSession.userInfo.sex == 1) R.drawable.ic_male_avatar else R.drawable.ic_female_avatar
                        findViewById<ImageView>(R.id.iv_avatar)
                            .loadCircleImage(UserSession.userInfo.headUrl, 90f.dp.toInt(), placeholder = defaultAvatar)
                        findViewById<TextView>(R.id.tv_sign_in).isVisible = true
                        findViewById<View>(R.id.v_sign_in).isVisible = true
                        // Slides the panel from one screen width to the right into place over 220
                        // ms. That start point equals the offset set in initView, so nothing
                        // jumps.
                        ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_avatar),
                            "translationX", 1f * AppUtils.screenWidth(), 0f).setDuration(220).start()
                        avatarVisible = true
                    }
                } else if (avatarVisible) {
                    findViewById<TextView>(R.id.tv_sign_in).isVisible = false
                    findViewById<View>(R.id.v_sign_in).isVisible = false
                    // Reverses the slide in 150 ms, accelerating so the panel leaves the screen
                    // quickly.
                    ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_avatar),
                        "translationX", 0f, 1f * AppUtils.screenWidth())
                        .setDuration(150).apply {
                            interpolator = AccelerateInterpolator()
                        }.start()
                    avatarVisible = false
                }
            }
        }
    }

    /**
     * Finishes this screen whenever the exit action is broadcast, so it can be closed from
     * elsewhere in the app.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        // Sizes the spacer to the status bar height, because the translucent status bar lets
        // content draw underneath it.
        findViewById<View>(R.id.v_status_bar).layoutParams.height = AppUtils.statusBarHeight()
        // Starts the avatar panel off-screen, as the starting point for the watcher's slide-in.
        findViewById<LinearLayout>(R.id.ll_avatar).translationX = 1f * AppUtils.screenWidth()

        findViewById<ClearEditText>(R.id.edt_email).addTextChangedListener(emailWatcher)

        findViewById<TextView>(R.id.tv_forget_pwd).click {
            AnkoInternals.internalStartActivity(
                this@LoginEnActivity,
                ResetPasswordActivity::class.java,
                arrayOf("reset_password_type" to 1)
            )
        }

        findViewById<ClearEditText>(R.id.edt_pwd).bindPasswordToggle(findViewById<ToggleButton>(R.id.toggle_pwd))

        findViewById<TextView>(R.id.btn_sign_in).click {
            // The && stops at the first failed check, so the password is validated only after the
            // e-mail passes.
            if (findViewById<ClearEditText>(R.id.edt_email).checkEmail()
                && findViewById<ClearEditText>(R.id.edt_pwd).checkPassword()) {
                showLoading(false)
                // login type 3: e-mail and password
                RxHttp.postJson("https://api.health-service.example/service-web/thirdPartRelate/emailLogin")
                    .addEncryptParam("email", findViewById<ClearEditText>(R.id.edt_email).trimmedText, UserSession.publicKey)
                    .addEncryptParam("pwd", findViewById<ClearEditText>(R.id.edt_pwd).trimmedText, UserSession.publicKey)
                    .addParam("loginType", "3")
                    .applyParser(TokenInfo::class.java)
                    .`as`(RxLife.asOnMain(this@LoginEnActivity))
                    .subscribe(EmailLoginObserver(this@LoginEnActivity))
            }
        }

        findViewById<View>(R.id.btn_sign_google).click {
            showLoading()
            // The helper reports back through this callback. A null result ends the flow by
            // dismissing the loading shown above; otherwise the login continues with type "7".
            ThirdPartyLoginHelper.login(1, this@LoginEnActivity, object : ThirdPartyLoginHelper.Callback {
                override fun onResult(otherLoginInfo: OtherLoginInfo?) {
                    if (null != otherLoginInfo) {
                        thirdPartyLogin(this@LoginEnActivity, otherLoginInfo, "7")
                    } else {
                        dismissLoading()
                    }
                }
            })
        }

        findViewById<View>(R.id.btn_sign_facebook).click {
            showLoading()
            // Same flow as the Google button, but with helper type 2 and login type "6".
            ThirdPartyLoginHelper.login(2, this@LoginEnActivity, object : ThirdPartyLoginHelper.Callback {
                override fun onResult(otherLoginInfo: OtherLoginInfo?) {
                    if (null != otherLoginInfo) {
                        thirdPartyLogin(this@LoginEnActivity, otherLoginInfo, "6")
                    } else {
                        dismissLoading()
                    }
                }
            })
        }

        findViewById<TextView>(R.id.tv_sign_up).click {
            AnkoInternals.internalStartActivity(this@LoginEnActivity, RegisterActivity::class.java, emptyArray())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results so ThirdPartyLoginHelper can complete any sign-in flow it
        // started from this activity.
        ThirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ClearEditText>(R.id.edt_email).removeTextChangedListener(emailWatcher)
        // The helper keeps the Facebook callback in shared fields. Unregistering it and clearing
        // those fields stops a later screen from receiving this destroyed activity's callbacks.
        if (ThirdPartyLoginHelper.callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(ThirdPartyLoginHelper.callbackManager)
            ThirdPartyLoginHelper.callbackManager = null
            ThirdPartyLoginHelper.loginCallback = null
        }
        // Pairs with the registration in initData.
        unregisterActionReceiver(closeReceiver)
    }
}
