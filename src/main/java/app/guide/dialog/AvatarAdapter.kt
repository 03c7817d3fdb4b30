/*
 * Supplies preset avatar images to a RecyclerView, building the whole list once when the adapter
 * is constructed from the avatar type and the showAddButton flag. The init block fills avatarList;
 * onCreateViewHolder inflates an ItemAvatarBinding per row, and onBindViewHolder shows the
 * drawable and selection state of the item at that position. A tap on a row builds an
 * AvatarClickAction from the tapped item, its holder and this adapter, then runs it at once, so
 * selection changes go through that action and not through this class.
 */
package app.guide.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.ui2.onClick
import com.dordetro.health2.R
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.databinding.ItemAvatarBinding

class AvatarAdapter(
    private val context: Context,
    val avatarType: AvatarType,
    val onItemClick: (AvatarStatus) -> Unit,
    private val showAddButton: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; its order and size after init decide what getItemCount and
     * onBindViewHolder report.
     */
    val avatarList = ArrayList<AvatarStatus>()

    init {
        // FEMALE yields 9 random avatars with no add tile, or all 18 followed by the add tile (19
        // items); MALE yields the fixed 9, plus the add tile when showAddButton is true (10
        // items).
        if (avatarType == AvatarType.FEMALE) {
            val tempList = ArrayList<AvatarStatus>()
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar1))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar2))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar3))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar4))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar5))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar6))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar7))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar8))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar9))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar10))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar11))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar12))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar13))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar14))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar15))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar16))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar17))
            tempList.add(AvatarStatus(R.drawable.ic_female_avatar18))
            if (!showAddButton) {
                // Draws random indexes until 9 distinct entries are held; a repeat draw is
                // skipped, so the number of draws varies, and the final order is the draw order
                // rather than the drawable order.
                while (avatarList.size < 9) {
                    val randomIndex = AppUtils.randomIndex(tempList.size)
                    val avatarStatus = tempList[randomIndex]
                    if (!avatarList.contains(avatarStatus)) {
                        avatarList.add(avatarStatus)
                    }
                }
            } else {
                avatarList.addAll(tempList)
                // The add tile is marked with isAdd = true and always sits last.
                avatarList.add(AvatarStatus(R.drawable.ic_add_avatar, isAdd = true))
            }
        } else if (avatarType == AvatarType.MALE) {
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar1))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar2))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar3))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar4))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar5))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar6))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar7))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar8))
            avatarList.add(AvatarStatus(R.drawable.ic_male_avatar9))
            if (showAddButton) {
                avatarList.add(AvatarStatus(R.drawable.ic_add_avatar, isAdd = true))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ItemAvatarBinding.inflate(layoutInflater, parent, false)
        return AvatarViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return avatarList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val avatarViewHolder = holder as AvatarViewHolder
        val avatarStatus = avatarList[position]
        avatarViewHolder.binding.ivAvatar.setImageResource(avatarStatus.id)
        // The selected state is read from the item on every bind, so a recycled view shows the
        // state of its new item.
        avatarViewHolder.binding.ivAvatar.isSelected = avatarStatus.isSelected
        avatarViewHolder.binding.root.onClick {
            AvatarClickAction(avatarStatus, avatarViewHolder, this@AvatarAdapter)()
        }
    }

    inner class AvatarViewHolder(
        val binding: ItemAvatarBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
