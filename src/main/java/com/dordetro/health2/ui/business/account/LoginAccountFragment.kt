/*
 * Account-and-password login page. Tapping sign-in checks both fields and shows a loading
 * indicator. It then posts the account and password, each encrypted with CryptoConfig.key, plus a
 * plain loginType, parses the reply as TokenInfo and hands it to LoginObserver on the main thread,
 * tied to this fragment's lifecycle. Views are read through a lazily built id-to-view cache that
 * is emptied when the view is destroyed. Other taps open the reset-password screen or switch
 * password visibility.
 */
package com.dordetro.health2.ui.business.account

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import com.app.base.net.RxHttp
import com.app.base.ui.view.ClearEditText
import com.dordetro.health2.R
import com.dordetro.health2.been.TokenInfo
import com.rxjava.rxlife.RxLife
import core.app.common.data.login.CryptoConfig
import core.app.common.ui.account.observer.LoginObserver
import core.base.ui.page.BaseFragment
import core.common.android.view.ext.util.ViewUtils
import org.jetbrains.anko.internals.AnkoInternals

/**
 *@Description 账号登录界面 LoginAccountFragment.kt
  *
 */
class LoginAccountFragment : BaseFragment() {


    companion object {
        /**
         * 默认值
         */
        const val DEFAULT_ZERO = 0
    }


    /**
     * Created on the first lookup; both clearViewCache and onDestroyView empty it, so later
     * lookups go back to the current layout.
     */
    var viewCache: HashMap<Int, View?>? = null
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            // With no view yet or anymore, this returns null without caching, so a later call
            // retries; a null from findViewById is stored, but the null check means it is looked
            // up again next time.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun getLayoutId(): Int {
        return 2131427420
    }

    override fun initView() {

        //登录按钮
        ViewUtils.setClickListener(getCachedView(R.id.btn_sign_in) as TextView) {
            // Each failed check returns early, so no request is sent and no loading indicator is
            // shown.
            if (!ViewUtils.isAccountValid(getCachedView(R.id.edt_account) as ClearEditText))
                return@setClickListener
            if (!ViewUtils.isPasswordValid(getCachedView(R.id.edt_password) as ClearEditText))
                return@setClickListener

            showLoading(false)
            // Only the account and password go through addEncryptParam, both with the same key;
            // asOnMain delivers the result on the main thread and stops it when this fragment's
            // lifecycle ends.
            RxHttp.postJson("https://www.health-app.example/api-web/user/login")
                .addEncryptParam(
                    "mobphone",
                    ViewUtils.getText(getCachedView(R.id.edt_account) as ClearEditText),
                    CryptoConfig.key
                )
                .addEncryptParam(
                    "pwd",
                    ViewUtils.getText(getCachedView(R.id.edt_password) as ClearEditText),
                    CryptoConfig.key
                )
                .addParam("loginType", "1")
                .applyParser(TokenInfo::class.java)
                .`as`(RxLife.asOnMain<TokenInfo>(this@LoginAccountFragment))//感知生命周期
                .subscribe(LoginObserver(this@LoginAccountFragment))
        }

        //忘记密码
        ViewUtils.setClickListener(getCachedView(R.id.tv_forget_password) as TextView) {
            //启动重置密码页面
            AnkoInternals.internalStartActivity(
                requireActivity(), ResetPasswordActivity::class.java,
                arrayOf<Pair<String, Any?>>("reset_password_type" to 1)
            )
        }

        //密码切换显示
        ViewUtils.bindPasswordToggle(
            getCachedView(R.id.edt_password) as ClearEditText,
            getCachedView(R.id.toggle_pwd) as ToggleButton
        )

    }


    override fun clearViewCache() {
        viewCache?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view inside the pager, so cached views from the destroyed
        // layout must not be reused.
        viewCache?.clear()
    }

}
