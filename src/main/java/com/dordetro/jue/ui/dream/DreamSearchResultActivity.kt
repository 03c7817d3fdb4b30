/*
 * Shows search results for one query, read from the "search_content" extra. That query becomes the
 * "#"-prefixed toolbar title and the argument of a SEARCH-type DreamListFragment2 placed in
 * flContent.
 */
package com.dordetro.jue.ui.dream

import android.content.Intent
import app.base.BaseActivity
import app.util.DialogHelper.showFragment
import app.dream.ui.DreamListFragment2
import app.dream.ui.ListType
import com.dordetro.jue.databinding.ActivityDreamSearchResultBinding

class DreamSearchResultActivity : BaseActivity<ActivityDreamSearchResultBinding>() {

    lateinit var searchContent: String

    override fun handleIntent(intent: Intent) {
        // A missing extra throws here because of !!, and initView relies on this field being set.
        this.searchContent = intent.getStringExtra("search_content")!!
    }

    override fun initView() {
        binding.toolbar.title = "#${searchContent}"
        showFragment(binding.flContent.id,
            supportFragmentManager, DreamListFragment2(ListType.SEARCH, searchContent)
        )
    }

}
