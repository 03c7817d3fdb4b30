/*
 * Binds the dream helper's messages into rows, showing the text and image blocks only when they
 * have content, and opens a web page or a dream detail on click.
 */
package app.feature.main.ui.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadmore.LoadMoreAdapter
import app.ui2.onClick
import app.util.AppUtils
import app.util.DateUtils
import com.dordetro.health2.ui.WebViewActivity
import com.dordetro.jue.been.DreamHelperInfo
import com.dordetro.jue.databinding.ItemDreamHelperBinding
import com.dordetro.jue.ui.dream.DreamDetailActivity
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

/** The dream helper's system messages; a row opens its web page or its dream. */
class DreamHelperAdapter(context: Context) : LoadMoreAdapter<DreamHelperInfo>(context) {

    /**
     * Only TYPE_LOAD_ITEM gets the helper item layout; every other type goes to LoadMoreAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LoadMoreAdapter.TYPE_LOAD_ITEM) {
            HelperViewHolder(ItemDreamHelperBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        // Rows of other types are bound by the base class, not here.
        if (viewType != LoadMoreAdapter.TYPE_LOAD_ITEM) return
        val info = getItem(position)
        (viewHolder as HelperViewHolder).binding.apply {
            tvTitle.text = info.msgTitle
            // createTime is passed to Date, which reads it as epoch milliseconds.
            tvTime.text = DateUtils.dateTimeFormat.format(Date(info.createTime))
            tvContent.text = info.operateContent
            // The whole text block is hidden when the content is null or empty.
            llText.isVisible = !info.operateContent.isNullOrEmpty()
            ivImage.isVisible = !info.msgImageUrl.isNullOrEmpty()
            // The image is loaded only when there is a URL to show.
            if (ivImage.isVisible) AppUtils.loadImage(ivImage, info.msgImageUrl, AppUtils.dp(8f).toInt(), false)
            root.onClick {
                // h5Url is preferred over articleId; when neither is present a click does nothing.
                when {
                    !info.h5Url.isNullOrEmpty() -> AnkoInternals.internalStartActivity(
                        context, WebViewActivity::class.java, arrayOf("web_url" to info.h5Url)
                    )
                    info.articleId != null -> AnkoInternals.internalStartActivity(
                        context, DreamDetailActivity::class.java, arrayOf("article_id" to info.articleId)
                    )
                }
            }
        }
    }

    class HelperViewHolder(val binding: ItemDreamHelperBinding) : RecyclerView.ViewHolder(binding.root)
}
