package com.app.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.ProgressDialog

/**
 * Base of the other version's screens: the content view comes from a layout id, then the hooks
 * run in the order handleIntent, initView, initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null

    /** The content layout; null sets no content view. */
    open fun getLayoutId(): Int? = null

    /** Runs after the content view is set, so it may look views up. */
    open fun handleIntent(intent: Intent) {}

    open fun initView() {}

    open fun initData() {}

    /** Does nothing while the dialog is showing; without overlay the screen is not dimmed. */
    open fun showLoading(isOverlay: Boolean = true) {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = ProgressDialog(this).apply { if (!isOverlay) window?.setDimAmount(0f) }
        loadingDialog!!.show()
    }

    open fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLayoutId()?.let { setContentView(it) }
        handleIntent(intent)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }
}
