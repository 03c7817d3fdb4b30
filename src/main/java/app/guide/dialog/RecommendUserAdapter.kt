/*
 * Shows recommended users in a RecyclerView from userList, which RecommendUserCallback replaces
 * before notifying; each row shows the avatar, nickname, label and a follow toggle.
 */
package app.guide.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.loadImage
import app.ui2.onClick
import com.dordetro.health2.R
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.databinding.ItemRecommendUserBinding

class RecommendUserAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside; the follow flags of its entries are changed in place by row taps.
     */
    val userList = ArrayList<RecommendUserInfo>()
    // Three items per row, leaving four 32dp gaps across the screen width
    private var itemWidth = ((AppUtils.screenWidth() - AppUtils.dp(32f) * 4) / 3).toInt()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ItemRecommendUserBinding.inflate(layoutInflater, parent, false)
        return UserViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val userViewHolder = holder as UserViewHolder
        val userInfo = userList[position]
        // The item width doubles as the corner radius; on a 1080px screen at 3x density, (1080 - 4
        // × 96) / 3 gives 232.
        userViewHolder.binding.ivUserAvatar.loadImage(
            source = userInfo.headUrl,
            radius = itemWidth,
            isBitmap = true,
            placeholder = R.drawable.ic_placeholder_avatar
        )
        userViewHolder.binding.tvUserName.text = userInfo.nickname
        userViewHolder.binding.ivFollow.isSelected = userInfo.follow
        userViewHolder.binding.root.onClick {
            // The toggle only flips the local flag and the icon; since the flag lives on the item,
            // a later rebind shows the same state.
            userInfo.follow = !userInfo.follow
            userViewHolder.binding.ivFollow.isSelected = userInfo.follow
        }

        userViewHolder.binding.tvLabel1.text = userInfo.labelName
    }

    private inner class UserViewHolder(
        val binding: ItemRecommendUserBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
