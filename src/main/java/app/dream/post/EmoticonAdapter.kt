/*
 * Shows the emoticon list as a single-choice grid: tapping an emoticon selects it and clears every
 * other, and tapping the selected one deselects it. Selection lives in the selected flag of the
 * EmoticonInfo objects, which come from the shared ResourceConstants list, so changing them
 * changes that list too. Each tap first updates the flags, then passes the item to onItemClick,
 * then redraws the earlier and current rows.
 */
package app.dream.post

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.util.loadImage
import app.ui2.onClick
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.databinding.ItemEmoticonsBinding

internal class EmoticonAdapter(
    private val context: Context,
    private val onItemClick: (EmoticonInfo) -> Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataList = ArrayList<EmoticonInfo>()
    /**
     * Applied only when a view holder is created, so holders that already exist keep their old
     * color.
     */
    var textColor = -1
    /**
     * Adapter position of the item that was last selected, or -1 before any selection; a deselect
     * does not reset it.
     */
    private var selectedPosition = -1

    init {
        // Clears each flag so the list always opens with nothing selected, even if the shared
        // items were flagged before.
        ResourceConstants.emoticonList.forEach { emoticonInfo ->
            emoticonInfo.selected = false
            dataList.add(emoticonInfo)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val emVH = holder as EmoticonViewHolder
        val emoticonInfo = dataList[position]
        emVH.bindData(emoticonInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEmoticonsBinding.inflate(LayoutInflater.from(context), parent, false)
        return EmoticonViewHolder(binding)
    }

    fun clearSelection() {
        dataList.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    inner class EmoticonViewHolder internal constructor(val binding: ItemEmoticonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvDesc.setTextColor(textColor)
        }

        fun bindData(emoticonInfo: EmoticonInfo) {
            binding.tvDesc.text = emoticonInfo.desc
            binding.ivEmoticon.isSelected = emoticonInfo.selected
            if (emoticonInfo.selected) {
                binding.ivEmoticon.loadImage(emoticonInfo.id)
            } else {
                binding.ivEmoticon.setImageResource(emoticonInfo.id)
            }
            // Set again on every bind, so the listener always refers to the item now shown in this
            // row.
            binding.root.onClick {
                if (!emoticonInfo.selected) {
                    dataList.forEach { it.selected = false }
                    emoticonInfo.selected = true
                } else {
                    emoticonInfo.selected = !emoticonInfo.selected
                }

                onItemClick(emoticonInfo)

                // Example: with row 2 selected, tapping row 5 redraws rows 2 and 5. Tapping row 2
                // again redraws only row 2.
                if (selectedPosition > -1 && selectedPosition != adapterPosition) {
                    this@EmoticonAdapter.notifyItemChanged(selectedPosition)
                }
                this@EmoticonAdapter.notifyItemChanged(adapterPosition)
                // Remembered only when the tap left the item selected, not after a deselect.
                if (emoticonInfo.selected) {
                    selectedPosition = adapterPosition
                }
            }
        }
    }
}
