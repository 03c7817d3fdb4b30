/*
 * Shows a web page from the web_url extra, after ServerUrl.rewrite, in an AppWebView built in code
 * and added to ll_parent. The chrome client logs JavaScript alert, confirm and prompt calls before
 * the default handling. It also turns load progress into seek_bar animations: the first progress
 * above 0 starts a run from 0 to 20%, and progress 100 runs the bar to its max. The loading flag
 * links the two so each load starts the bar once.
 */
package com.dordetro.health2.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import com.app.base.net.ServerUrl
import com.app.base.ui.BaseActivity
import com.app.base.ui.view.WebViewSeekBar
import com.app.base.ui.widget.AppWebView
import com.app.base.ui.widget.SeekBarEndListener
import com.app.base.ui.widget.SeekBarStartListener
import app.util.LogUtils as AppLog
import com.dordetro.health2.R
import java.lang.ref.SoftReference

class WebViewActivity : BaseActivity() {
    var webView: AppWebView? = null
    var webUrl: String? = null
    /**
     * True from the first nonzero progress until progress reaches 100.
     */
    var loading = false

    override fun getLayoutId(): Int {
        return R.layout.act_webview
    }

    override fun handleIntent(intent: Intent) {
        webUrl = intent.getStringExtra("web_url")?.let { ServerUrl.rewrite(it) }
    }

    override fun initView() {
        val myContextRef = SoftReference(this)
        // get() runs at once while the activity is strongly referenced, so it returns this
        // activity.
        val myContext = myContextRef.get() as Context
        val webView = AppWebView(myContext)
        this.webView = webView

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                AppLog.log(
                    "webview onJsAlert url=" + url + ", message=" + message + ", result=" + result.toString() + ", ")
                // Returns the default result, so the dialog behaves as it would without this
                // override; only the log is added.
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                AppLog.log(
                    "webview onJsConfirm url=" + url + ", message=" + message + ", result=" + result.toString() + ", ")
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                AppLog.log(
                    "webview onJsPrompt url=" + url + ", message=" + message + ", result=" + result.toString() + ", ")
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                if (progress == 100) {
                    loading = false
                    val webViewSeekBar = findViewById<WebViewSeekBar>(R.id.seek_bar)
                    // 0 means the bar has not reached max: for example, max 100 and progress 20
                    // animates from 20 to 100 over 500 ms, while a full bar gets no end animation.
                    val result_end = if (webViewSeekBar.progress < webViewSeekBar.max) 0 else 1
                    if (result_end == 0) {
                        AppLog.logTagged("WebViewSeekBar", "end()")

                        //结束动画
                        webViewSeekBar.visibility = View.VISIBLE
                        webViewSeekBar.cancelAnimation()
                        val animatorListener = SeekBarEndListener(webViewSeekBar)
                        //设置结束时前进的进度值以及使用时间
                        webViewSeekBar.animateProgress(webViewSeekBar.progress, webViewSeekBar.max, 500, animatorListener)
                    }
                } else if (progress > 0) {
                    // Skipped while a load is in progress, so later progress values do not restart
                    // the start animation.
                    if (!loading) {
                        loading = true
                        val webViewSeekBar = findViewById<WebViewSeekBar>(R.id.seek_bar)
                        AppLog.logTagged("WebViewSeekBar", "start()")
                        webViewSeekBar.visibility = View.VISIBLE
                        AppLog.logTagged("WebViewSeekBar", "startFrom0To20()")
                        webViewSeekBar.cancelAnimation()
                        val animatorListener = SeekBarStartListener(webViewSeekBar)
                        // Animate from 0 to 20% of the maximum
                        webViewSeekBar.animateProgress(0, (webViewSeekBar.max * 0.2).toInt(), 500, animatorListener)
                    }
                }

                run {
                    AppLog.log("webview onProgressChanged = $progress")
                }
            }

        })

        // -1 for both LayoutParams arguments is MATCH_PARENT, so the web view fills ll_parent.
        this.webView?.loadUrl(this.webUrl, null)
        findViewById<LinearLayout>(R.id.ll_parent)
            .addView(this.webView, LinearLayout.LayoutParams(-1, -1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the web view is destroyed before its children and the
        // ll_parent container are cleared.
        webView?.destroy()
        webView?.removeAllViews()
        findViewById<LinearLayout>(R.id.ll_parent).removeAllViews()
    }
}
