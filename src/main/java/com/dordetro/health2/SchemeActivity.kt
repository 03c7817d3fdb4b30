/*
 * Acts as a layout-less trampoline that starts SplashActivity with no extras and then finishes
 * itself, so it does not stay in the back stack.
 */
package com.dordetro.health2

import android.os.Bundle
import core.base.framework.ui.BaseActivity
import org.jetbrains.anko.internals.AnkoInternals

class SchemeActivity:BaseActivity() {

    override fun getLayoutId(): Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnkoInternals.internalStartActivity(this, SplashActivity::class.java, arrayOf())

        finish()
    }

}
