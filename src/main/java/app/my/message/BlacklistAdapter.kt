/*
 * Binds blacklist entries into the rows of a load-more list, showing each user's avatar and
 * nickname and wiring two click actions. Tapping remove hands the entry to the onRemove lambda
 * supplied by the owner, and tapping the row opens that user's center page. Both handlers are
 * small objects holding the adapter and the entry. View types other than the item type are created
 * and handled by the base adapter.
 */
package app.my.message

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadmore.LoadMoreAdapter
import app.util.AppUtils
import com.dordetro.health2.R
import com.dordetro.jue.been.BlacklistInfo
import com.dordetro.jue.databinding.ItemBlacklistBinding
import app.ui2.onClick

class BlacklistAdapter(
    val context: Context,
    val onRemove: (BlacklistInfo) -> Unit
) : LoadMoreAdapter<BlacklistInfo>(context) {

    /**
     * Only TYPE_LOAD_ITEM rows get the blacklist item layout; every other view type is built by
     * LoadMoreAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        LoadMoreAdapter.TYPE_LOAD_ITEM -> BlacklistViewHolder(
            ItemBlacklistBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        // This is the same type check used at creation, so the cast below only meets holders built
        // in onCreateViewHolder.
        if (viewType == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            val holder = viewHolder as BlacklistViewHolder
            val info = getItem(position)

            // New handlers are created on every bind, so a recycled row always acts on the entry
            // at its current position. The avatar is loaded at 28 dp converted to pixels.
            holder.itemBinding.apply {
                // 加载头像
                AppUtils.loadImage(ivAvatar, info.headUrl, AppUtils.dp(28.0f).toInt(), true, R.drawable.ic_placeholder_avatar)

                // 加载昵称
                tvNickname.text = info.nickname

                // 注册“移除”点击事件
                tvRemove.onClick(handler = RemoveBlacklistCoroutine(this@BlacklistAdapter, info)::invoke)

                // 注册用户项点击事件
                root.onClick(handler = OpenUserCenterCoroutine(this@BlacklistAdapter, info)::invoke)
            }
        }
    }

    inner class BlacklistViewHolder(val itemBinding: ItemBlacklistBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
