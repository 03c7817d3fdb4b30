/*
 * Builds a three-tab pager of DreamListFragment2 pages, one per ListType, with a search button
 * above it. setListType may be called before or after the view exists: it stores the requested
 * type and, once the pager is set up, switches to the matching tab.
 */
package app.dream.ui

import app.base.BaseFragment
import app.chat.sendbar.BarDrawable
import app.gallery.pager.GalleryFragmentAdapter
import app.ui2.setDebouncedClickListener as throttleClick
import app.util.AppUtils
import com.dordetro.health2.R
import com.dordetro.jue.databinding.FragmentDreamHomeListBinding
import com.dordetro.jue.ui.dream.DreamSearchActivity
import org.jetbrains.anko.support.v4.startActivity

class DreamListFragment  : BaseFragment<FragmentDreamHomeListBinding>() {
    override fun initView() {
        binding.ivSearch.throttleClick { startActivity<DreamSearchActivity>() }
        val titles = arrayOf(
            getString(R.string.text_recommend),
            getString(R.string.text_follow),
            getString(R.string.text_newest)
        )
        with(binding.vpTabSupport) {
            // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
            offscreenPageLimit = 2
            adapter = GalleryFragmentAdapter(childFragmentManager).apply {
                // Titles and ListType are matched by index, so this order must agree with the
                // indices used in setListType.
                titles.forEachIndexed { index, title ->
                    val fragment = DreamListFragment2(
                        when (index) {
                            0 -> ListType.RECOMMEND
                            1 -> ListType.FOLLOW
                            else -> ListType.NEWEST
                        }
                    )
                    addFragment(fragment, title)
                }
            }
        }
        with(binding.tabLayout) {
            setupWithViewPager(binding.vpTabSupport)
            setSelectedTabIndicator(
                BarDrawable(
                    AppUtils.dp(40f), AppUtils.dp(12.5f)
                )
            )
        }
        // Applies a type requested before the view was built; it runs last so the adapter already
        // holds all three pages.
        listType?.let { setListType(it) }
    }

    fun setListType(listType: ListType?) {
        this.listType = listType
        if (listType != null && isAdded) {
            val index = when (listType) {
                ListType.RECOMMEND -> 0
                ListType.FOLLOW -> 1
                ListType.NEWEST -> 2
                else -> {
                    -1
                }
            }
            binding.vpTabSupport.currentItem = index
        }
    }

    /**
     * Last requested tab, or null when none was asked for.
     */
    private var listType: ListType? = null
}
