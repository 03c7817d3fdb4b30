/*
 * Grid of chosen images that ends in an add tile. The list starts with only the add tile; callers
 * add image entries to the public dataList, and tapping the add tile runs addImage. Removing an
 * image deletes its row, puts the add tile back at the end if the list no longer ends with it, and
 * then redraws every row.
 */
package app.my.message

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.onClick
import app.util.loadImage
import com.dordetro.health2.R
import com.dordetro.jue.been.SelectImageInfo
import com.dordetro.jue.databinding.ItemSelectImageBinding

class SelectImageAdapter(
    private val context: Context,
    val addImage: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataList = ArrayList<SelectImageInfo>()
    /**
     * The one add-tile entry, with isAdd true, an icon resource and an empty path; the same object
     * is added back after a removal.
     */
    private val addItem = SelectImageInfo(R.drawable.ic_image_add, "", true)

    init {
        dataList.add(addItem)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectImageVH = holder as SelectImageViewHolder
        val selectImageInfo = dataList[position]
        selectImageVH.bindData(selectImageInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSelectImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectImageViewHolder(binding)
    }

    inner class SelectImageViewHolder(
        val binding: ItemSelectImageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Saved before any bind because the add tile replaces both, so image rows can restore them
         * when the holder was used for the add tile before.
         */
        private val defaultScaleType = binding.ivImage.scaleType
        private val defaultBackground = binding.ivImage.background

        fun bindData(selectImageInfo: SelectImageInfo) {
            if (selectImageInfo.isAdd) {
                binding.ivImage.scaleType = ImageView.ScaleType.CENTER
                // Safe to force here, since the add tile is built with a resource id.
                binding.ivImage.setImageResource(selectImageInfo.id!!)
                binding.ivImage.setBackgroundColor(Color.parseColor("#f7f7f7"))
                binding.ivRemove.visibility = View.GONE
                binding.ivImage.onClick { addImage() }
            } else {
                binding.ivImage.scaleType = defaultScaleType
                binding.ivImage.background = defaultBackground
                binding.ivImage.loadImage(selectImageInfo.imagePath)

                // Replaces the add listener this reused holder may still carry, so tapping an
                // image does nothing.
                binding.ivImage.onClick { }
                binding.ivRemove.visibility = View.VISIBLE
                binding.ivRemove.onClick {
                    // Example: [a, b, add] minus a gives [b, add], which already ends with the add
                    // tile. [a, b, c] minus b gives [a, c], and the add tile is added, giving [a,
                    // c, add].
                    dataList.removeAt(adapterPosition)
                    if (!dataList.last().isAdd) {
                        dataList.add(addItem)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

}
