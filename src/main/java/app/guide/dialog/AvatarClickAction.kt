/*
 * Handles a tap on one avatar. A non-add item toggles its selection, and if the item is in
 * adapter.avatarList, the whole list is reset to match its id and refreshed. Every tap, add items
 * included, then passes the status to adapter.onItemClick.
 */
package app.guide.dialog

import com.dordetro.jue.been.AvatarStatus

/**
 * AvatarClickAction 类负责处理用户点击头像的动作。
 * 当用户点击头像时，它会执行一系列操作来更新头像的选择状态，并通知适配器。
 *
 * @property status 头像的状态信息，包含头像的唯一标识符和选择状态。
 * @property item 头像视图的ViewHolder，用于直接操作界面元素。
 * @property adapter 头像适配器的引用，用于通知适配器数据更新和执行额外操作。
 */
class AvatarClickAction(
    private val status: AvatarStatus,
    private val item: AvatarAdapter.AvatarViewHolder,
    private val adapter: AvatarAdapter
) {

    /**
     * 执行点击动作。
     * 当用户点击头像时，此方法会更新头像的选择状态，并通知适配器进行必要的更新。
     */
    operator fun invoke() {
        // 如果头像不是添加按钮类型，则更新其选择状态
        if (!status.isAdd) {
            status.isSelected = !status.isSelected
            item.binding.ivAvatar.isSelected = status.isSelected
            if(adapter.avatarList.indexOf(status) > -1) {
                // 只有与当前头像 id 相同的项保持选中，其余全部取消选中
                adapter.avatarList.forEach {
                    // A listed item that was toggled off above is set back to true here, because
                    // its own id matches.
                    it.isSelected = it.id == status.id
                }
                adapter.notifyDataSetChanged()  // 通知适配器数据集已更改
            }
        }
        // 调用适配器的点击处理方法
        adapter.onItemClick.invoke(status)
    }
}
