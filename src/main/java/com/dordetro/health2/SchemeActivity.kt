package com.dordetro.health2

import android.os.Bundle
import core.base.framework.ui.BaseActivity
import r.a.a.d0.a

class SchemeActivity:BaseActivity() {

    override fun getLayoutId(): Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hands off to SplashActivity with no extras, then closes so it leaves no back-stack
        // entry.
        a.a(this, SplashActivity::class.java, arrayOf())

        finish()
    }

}
