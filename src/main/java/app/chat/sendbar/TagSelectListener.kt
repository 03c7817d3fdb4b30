/*
 * Toggles one tag view in a TagFlowLayout and keeps the layout's selectedTags list in step with
 * it, following maxSelect. A value of -1 or less means no limit. A value of 1 means a tap on
 * another tag moves the single selection. Any other limit rejects new selections once it is
 * reached. Every tap ends by reporting the tag's index to onTagSelectListener, including rejected
 * taps.
 */
package app.chat.sendbar

import android.view.View
import com.dordetro.jue.widget.TagFlowLayout

class TagSelectListener(
    private val tagView: View,
    private val tagLayout: TagFlowLayout,
    private val tag: FlowTag
) : View.OnClickListener {
    override fun onClick(view: View) {
        tagView.isSelected = !tagView.isSelected
        if (tagLayout.maxSelect <= -1) {
            if (tagView.isSelected) {
                tagLayout.selectedTags.add(tag)
            } else {
                tagLayout.selectedTags.remove(tag)
            }
        } else if (tagView.isSelected) {
            // Single choice: if the stored tag has the same index, it is removed. Otherwise the
            // old tag's view, found with its index as a child position, is deselected and the new
            // tag replaces it in slot 0.
            if (tagLayout.maxSelect == 1 && tagLayout.selectedTags.size == tagLayout.maxSelect) {
                if (tag.index == tagLayout.selectedTags[0].index) {
                    tagLayout.selectedTags.remove(tag)
                } else {
                    tagLayout.getChildAt(tagLayout.selectedTags[0].index)
                        ?.isSelected = false
                    tagLayout.selectedTags[0] = tag
                }
            } else if (tagLayout.selectedTags.size >= tagLayout.maxSelect) {
                // At the limit the toggle is undone, so the view stays unselected and selectedTags
                // is left unchanged.
                tagView.isSelected = !tagView.isSelected
                tagLayout.onTagSelectListener?.onTagSelected(tag.index)
                return
            } else {
                tagLayout.selectedTags.add(tag)
            }
        } else {
            // Removal finds the stored entry through FlowTag equality, which compares both index
            // and text.
            tagLayout.selectedTags.remove(tag)
        }

        tagLayout.onTagSelectListener?.onTagSelected(tag.index)
    }
}
