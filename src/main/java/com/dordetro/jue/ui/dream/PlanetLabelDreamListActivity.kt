/*
 * Lists dreams for one planet label. handleIntent reads the label id and name from the intent,
 * then initView titles the toolbar with the name and shows a LABEL_PLANET DreamListFragment2 for
 * that id in flContent.
 */
package com.dordetro.jue.ui.dream

import android.content.Intent
import app.base.BaseActivity
import app.util.DialogHelper.showFragment
import app.dream.ui.DreamListFragment2
import app.dream.ui.ListType
import com.dordetro.jue.databinding.ActivityPlanetLabelDreamBinding

class PlanetLabelDreamListActivity : BaseActivity<ActivityPlanetLabelDreamBinding>() {

    /**
     * Stays -1 when no "label_id" extra is given.
     */
    var labelId: Int = -1
    var labelName: String? = null

    override fun handleIntent(intent: Intent) {
        labelId = intent.getIntExtra("label_id", -1)
        labelName = intent.getStringExtra("label_name")
    }


    override fun initView() {
        // A missing name shows as the text "null", because toString is called on the nullable
        // value.
        binding.toolbar.title = labelName.toString()
        showFragment(binding.flContent.id,
            supportFragmentManager, DreamListFragment2(ListType.LABEL_PLANET, labelId = labelId)
        )
    }
}
