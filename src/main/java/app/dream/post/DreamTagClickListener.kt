package app.dream.post

import com.dordetro.jue.ui.post.PostDreamActivity
import com.dordetro.jue.widget.TagFlowLayout

/**
 * Tag 0 of the post screen is "刷新": it is not a planet, it loads the next page of planets and
 * never stays selected. The other tags only change the selection.
 */
internal class DreamTagClickListener(
    private val activity: PostDreamActivity,
) : TagFlowLayout.OnTagSelectListener {

    override fun onTagSelected(index: Int) {
        if (index == 0) {
            val tagLayout = activity.binding.flowLayoutPlanet
            tagLayout.selectedTags.removeAll { it.index == 0 }
            tagLayout.getChildAt(0)?.isSelected = false
            activity.loadLabels()
        }
    }
}
