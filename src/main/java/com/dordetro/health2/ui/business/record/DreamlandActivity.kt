/*
 * Shows the dreamland screen: a header spacer under a see-through status bar, a button that opens
 * EditDreamlandActivity with "dreamland_upload" set to true, and a search icon that opens
 * DreamlandSearchActivity. Below them, three DreamlandListFragment pages with types 0, 1 and 2 sit
 * in a view pager tied to a tab layout. Each page's type matches the title at the same index in
 * tabTitles.
 */
package com.dordetro.health2.ui.business.record

import app.util.AppUtils
import com.app.base.ui.BaseActivity
import app.gallery.pager.GalleryFragmentAdapter
import com.dordetro.health2.R
import kotlinx.android.synthetic.main.dreamland_activity.*
import app.ui2.onClick
import org.jetbrains.anko.startActivity

class DreamlandActivity : BaseActivity(){
    override fun getLayoutId(): Int? =
        R.layout.dreamland_activity
    override fun initView() {
        AppUtils.setTranslucentStatusBar(this, null)
        // The spacer is sized to the status bar height so that the views below it are not drawn
        // under the translucent bar.
        v_status_bar.layoutParams.height = AppUtils.statusBarHeight()

        // 1. 按钮监听
        btn_post_dream.onClick {
            startActivity<EditDreamlandActivity>("dreamland_upload" to true)
        }

        // 2. 搜索
        iv_search.onClick {
            startActivity<DreamlandSearchActivity>()
        }

        // 3. 启动三个fragment
        val tabTitles = arrayOf(
                getString(R.string.dreamland_tab_newest),
                getString(R.string.dreamland_tab_hot),
                getString(R.string.dreamland_tab_mine)
        )
        // A limit of 2 keeps all three pages in memory at once.
        vp_tab_support.offscreenPageLimit = 2
        val adapter = GalleryFragmentAdapter(this.supportFragmentManager).apply {
            addFragment(DreamlandListFragment(0), tabTitles[0])
            addFragment(DreamlandListFragment(1), tabTitles[1])
            addFragment(DreamlandListFragment(2), tabTitles[2])
        }
        vp_tab_support.adapter = adapter

        tab_layout.run {
            addTab(tab_layout.newTab().apply { text = tabTitles[0] })
            addTab(tab_layout.newTab().apply { text = tabTitles[1] })
            addTab(tab_layout.newTab().apply { text = tabTitles[2] })
            // Linking the tabs to the pager keeps the selected tab and the shown page in step in
            // both directions.
            setupWithViewPager(vp_tab_support)
        }
    }
}
