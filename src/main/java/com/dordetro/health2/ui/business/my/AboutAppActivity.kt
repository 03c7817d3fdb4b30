/*
 * Shows the About screen. It fills the version label from the app's version name, and tapping the
 * terms-of-service or privacy-policy row opens WebViewActivity with that row's URL.
 */
package com.dordetro.health2.ui.business.my

import app.base.ui.activity.BaseActivity
import app.health.common.ui.view.util.ViewUtils
import app.util.ScreenUtils
import com.dordetro.health2.R
import com.dordetro.health2.ui.WebViewActivity
import kotlinx.android.synthetic.main.activity_about_app.*
import app.ui2.onClick
import org.jetbrains.anko.startActivity

/**
 * 关于App
 */
class AboutAppActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_app
    }

    override fun initView() {
        // The version name is passed as the format argument of the app_about_version string.
        tv_version.text = getString(R.string.app_about_version, ScreenUtils.getVersionName(this))
        fl_terms_of_service.onClick {
            // Both rows pass their URL under the same "web_url" extra key, so the two handlers
            // differ only in which URL they send.
            startActivity<WebViewActivity>("web_url" to ViewUtils.getTermsOfServiceUrl())
        }
        fl_privacy_policy.onClick {
            startActivity<WebViewActivity>("web_url" to ViewUtils.getPrivacyPolicyUrl())
        }
    }
}
