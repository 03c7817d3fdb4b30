package com.dordetro.jue.ui.my

import android.view.View

import app.jue.core.ScreenInfo

import com.app.base.ui.view.MultiStateView

import d.w.t

class ViewStateListener(val headerHeight: Int) :
    MultiStateView.StateListener {
    override fun adjustItemHeight(viewState: Int, view: View) {
        // Example: on a 2000-unit screen with a 208 header, the view gets 2000 − 208 − t.K(86f).
        view.layoutParams.height = ScreenInfo.screenHeight - headerHeight - t.K(86f).toInt()
    }

    override fun onStateChange(currentState: Int) {

    }
}
