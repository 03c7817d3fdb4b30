/*
 * Binds ResidentInfo rows into a load-more list, showing avatar and nickname and opening another
 * user's center on a row tap. When showFollow is set, it also shows a follow button that posts a
 * focus request. Rows of ITEM_VIEW_TYPE get a ResidentViewHolder, and every other view type falls
 * through to LoadMoreAdapter. Follow state lives in each ResidentInfo: the reply overwrites
 * info.state and updateFollowButton redraws from it, so rebinding a recycled row shows the latest
 * state.
 */
package app.my.message

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import app.ui.loadmore.LoadMoreAdapter
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.FocusStatus
import com.dordetro.jue.been.ResidentInfo
import com.dordetro.jue.databinding.ItemResidentListBinding
import com.dordetro.jue.ui.my.UserCenterActivity
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick
import org.jetbrains.anko.internals.AnkoInternals

/**
 * showFollow is fixed per adapter, so either every row hides the follow button or every row shows
 * it.
 */
class ResidentListAdapter(context: Context, val showFollow: Boolean) : LoadMoreAdapter<ResidentInfo>(context) {


    companion object {

        const val ITEM_VIEW_TYPE = 0x0b

    }

    val context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE) {
            val binding = ItemResidentListBinding.inflate(LayoutInflater.from(context), parent, false)



            return ResidentViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == ITEM_VIEW_TYPE) {
            // The cast holds because onCreateViewHolder builds ResidentViewHolder only for
            // ITEM_VIEW_TYPE.
            val holder = viewHolder as ResidentViewHolder
            val info = getItem(position)


            // The avatar is sized to 28 dp converted to pixels, with a placeholder drawable.
            AppUtils.loadImage(holder.binding.ivAvatar, info.headUrl, AppUtils.dp(28.0F).toInt(), true, R.drawable.ic_placeholder_avatar)
            holder.binding.tvNickname.text = info.nickname

            // Opening the own profile from the list is skipped
            holder.binding.root.onClick {
                if (info.userInfoId != UserSession.userInfo.userInfoId) {
                    AnkoInternals.internalStartActivity(
                        context,
                        UserCenterActivity::class.java,
                        arrayOf("user_info_id" to info.userInfoId),
                    )
                }

            }

            // Returning here skips both the state rendering and the follow listener, so a hidden
            // button never sends a request.
            if (!showFollow) {
                holder.binding.tvFollow.isVisible = false

                return
            }

            holder.updateFollowButton(info.state)

            holder.binding.tvFollow.onClick {
                // Each tap sends the current state: type is 1 when info.state is
                // FOLLOW_STATE_NOT_FOLLOWED and 0 otherwise. For example, tapping an already
                // followed user sends 0.
                RxHttp.postJson("https://www.app-server.example/sleepUp/api/home/focus")
                    .addParam("userInfoId", info.userInfoId)
                    .addParam("type", if (info.state == ResidentInfo.FOLLOW_STATE_NOT_FOLLOWED) 1 else 0)
                    .applyParser(FocusStatus::class.java)
                    .`as`(RxLife.asOnMain(holder.binding.root))
                    .subscribe(object : HttpResultCallback<FocusStatus>() {
                        override fun call(httpResult: HttpResult<FocusStatus>) {
                            if (httpResult.code == "M0001") {
                                // Storing the reply's focus value in info keeps the next tap's
                                // type and later rebinds in step with the server.
                                info.state = httpResult.data.focus
                                holder.updateFollowButton(info.state)
                            } else {
                                // On any other code the state is left as it was and only the
                                // server message is shown.
                                Toast.makeText(context, httpResult.msg, Toast.LENGTH_SHORT).show()
                            }
                        }

                    })


            }
        }
    }

    inner class ResidentViewHolder(val binding: ItemResidentListBinding) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Sets the text and background for the three known states. Any other value leaves the
         * button unchanged, which for a recycled holder may be the previous row's look.
         */
        fun updateFollowButton(status: Int) {
            when (status) {
                ResidentInfo.FOLLOW_STATE_NOT_FOLLOWED -> {
                    binding.tvFollow.setText(R.string.text_follow)
                    binding.tvFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                }
                ResidentInfo.FOLLOW_STATE_FOLLOWED -> {
                    binding.tvFollow.setText(R.string.text_followed)
                    binding.tvFollow.setBackgroundColor(Color.parseColor("#f1f1f1"))
                }
                ResidentInfo.FOLLOW_STATE_MUTUAL_FOLLOWED -> {
                    binding.tvFollow.setText(R.string.text_mutual_followed)
                    binding.tvFollow.setBackgroundColor(Color.parseColor("#f1f1f1"))
                }
            }
        }

    }


}
