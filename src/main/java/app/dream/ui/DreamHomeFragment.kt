/*
 * Hosts the dream home tab: on initView it creates a list and a planet child fragment, shows one
 * of them in homeParent according to showList, and wires the post button to open
 * PostDreamActivity.
 */
package app.dream.ui

import app.base.BaseFragment
import app.ui2.setDebouncedClickListener as throttleClick
import app.util.DialogHelper.showFragment
import com.dordetro.jue.databinding.FragmentDreamHomeBinding
import com.dordetro.jue.ui.post.PostDreamActivity
import org.jetbrains.anko.support.v4.startActivity

class DreamHomeFragment  : BaseFragment<FragmentDreamHomeBinding>() {
    override fun initView() {
        with(binding) {
            listFragment = DreamListFragment()
            planetFragment = PlanetFragment()
            when (showList) {
                true -> showFragment(homeParent.id, childFragmentManager, listFragment)
                else -> showFragment(homeParent.id, childFragmentManager, planetFragment)
            }
            ibPost.throttleClick { startActivity<PostDreamActivity>() }
        }
    }

    /** Null until initView has run; MainActivity only uses them once they exist. */
    var listFragment: DreamListFragment? = null
    var planetFragment: PlanetFragment? = null
    /**
     * Read only in initView here, so it must be set before the view is built; false, the default,
     * shows the planet fragment.
     */
    var showList = false
}
