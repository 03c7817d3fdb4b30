/*
 * Resizes every inflated state view to t.N() minus the reserved height and t.H(86f) converted to
 * Int. State changes are ignored.
 */
package com.dordetro.jue.ui.sleep.record

import android.view.View
import com.app.base.ui.view.MultiStateView
import d.w.t

class MonthRecordStateListener(
    private val reservedHeight: Int
) : MultiStateView.StateListener {
    override fun onStateInflated(viewState: Int, view: View) {
        view.layoutParams.height =
            t.N() - reservedHeight - t.H(86f).toInt()
    }

    override fun onStateChanged(viewState: Int) {

    }
}
