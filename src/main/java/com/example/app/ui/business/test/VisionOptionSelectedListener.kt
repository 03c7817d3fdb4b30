package com.example.app.ui.business.test

import android.view.View
import android.widget.TextView
import com.app.base.ui.view.TabMenuLayout
import com.dordetro.health2.R
import com.dordetro.health2.ui.business.test.VisionTestFragment

/** The vision test's answer: keeps the chosen index and lets the next step go. */
class VisionOptionSelectedListener(private val fragment: VisionTestFragment) : TabMenuLayout.OnMenuSelectedListener {
    override fun onMenuSelected(view: View, position: Int) {
        fragment.currentIndex = position
        fragment.requireView().findViewById<TextView>(R.id.btn_next_step).isEnabled = true
    }
}
