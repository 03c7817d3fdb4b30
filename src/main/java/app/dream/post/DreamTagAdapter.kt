package app.dream.post

import android.view.LayoutInflater
import android.widget.TextView
import app.chat.sendbar.FlowTag
import com.dordetro.jue.databinding.ItemDreamLabelBinding
import com.dordetro.jue.ui.post.PostDreamActivity
import com.dordetro.jue.widget.TagFlowLayout

/**
 * One planet tag of the post screen: a label view showing the tag's text.
 */
internal class DreamTagAdapter(
    private val activity: PostDreamActivity,
) : TagFlowLayout.TagAdapter<TextView>() {

    override fun createTagView(parent: TagFlowLayout, tag: FlowTag): TextView {
        val binding = ItemDreamLabelBinding.inflate(LayoutInflater.from(activity), parent, false)
        binding.root.text = tag.text
        return binding.root
    }
}
