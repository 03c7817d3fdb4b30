package com.dordetro.jue.ui.my

import android.view.View


import com.app.base.ui.view.MultiStateView

import app.util.AppUtils

class ViewStateListener(val headerHeight: Int) :
    MultiStateView.StateListener {
    override fun onStateInflated(viewState: Int, view: View) {
        // Example: on a 2000-unit screen with a 208 header, the view gets 2000 − 208 − AppUtils.dp(86f).
        view.layoutParams.height = AppUtils.screenHeight() - headerHeight - AppUtils.dp(86f).toInt()
    }

    override fun onStateChanged(currentState: Int) {

    }
}
