/*
 * Shows a list of planet cards in a RecyclerView, each with a cycled background, a clickable
 * title, "done" and "want" toggle buttons with frame animations and styled counts, and an optional
 * rotating label view. The caller fills planetInfoList directly, and updatePlanetLabel flips one
 * item's label flag and rebinds it. Each bind sets both toggle states without animation; the click
 * handlers receive the holder so they can rebind with animation. When the label flag is on, each
 * bind also requests second-level labels for the card.
 */
package app.dream.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResourceConstants
import app.chat.sendbar.FrameAnimator
import app.ui2.setDebouncedClickListener
import app.ui2.onClick
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.dordetro.health2.R
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.databinding.ItemDreamPlanetBinding
import com.rxjava.rxlife.RxLife

class PlanetAdapter(val context: Context) :
    RecyclerView.Adapter<PlanetAdapter.PlanetViewHolder>() {
    /**
     * This list backs the adapter, and callers mutate it directly. Apart from updatePlanetLabel,
     * changes made here are not announced to the RecyclerView by this class.
     */
    val planetInfoList: MutableList<PlanetInfo> = ArrayList()

    fun updatePlanetLabel(oneLabelPosition: Int, showPlanetLabel: Boolean) {
        // A position at or past the end of the list is ignored, so a stale index does nothing.
        if (oneLabelPosition >= planetInfoList.size) return
        planetInfoList[oneLabelPosition].showPlanetLabel = showPlanetLabel
        notifyItemChanged(oneLabelPosition)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    inner class PlanetViewHolder(
        val binding: ItemDreamPlanetBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Each animator's completion block re-enables its button, which the bind methods disable
         * just before starting it. This blocks new taps while frames play.
         */
        private val dreamedAnimator: FrameAnimator
        private val wantAnimator: FrameAnimator

        init {
            dreamedAnimator = FrameAnimator(
                binding.ivDreamed, ResourceConstants.dreamEndFrames, 30, false, -1
            ) {
                // 恢复按钮可点击
                binding.ivDreamed.isEnabled = true
            }
            wantAnimator = FrameAnimator(
                binding.ivDreamWant, ResourceConstants.dreamWantAnims, 30, false, -1
            ) { binding.ivDreamWant.isEnabled = true }
        }

        /**
         * With playAnim false the button shows a static frame, so plain rebinds do not replay the
         * animation.
         */
        fun bindWantState(planetInfo: PlanetInfo, playAnim: Boolean) {
            // Only a state of 1 counts as selected; any other value shows the unchecked drawable.
            binding.ivDreamWant.setSelected(planetInfo.wantToDoneState == 1)
            if (binding.ivDreamWant.isSelected) {
                if (playAnim) {
                    binding.ivDreamWant.isEnabled = false
                    wantAnimator.start()
                } else {
                    // 不播放动画，显示选中状态的第一帧
                    binding.ivDreamWant.setBackgroundResource(ResourceConstants.dreamWantAnims[0])
                }
            } else {
                binding.ivDreamWant.setBackgroundResource(R.drawable.ic_dream_want_uncheck)
            }
            // The styling below assumes the formatted count sits at the start of this string. The
            // count is formatted again to get its length, so the two calls must match.
            val wantToDoneText = context.getString(
                R.string.text_dream_want_count,
                AppUtils.formatCount(planetInfo.wantToDoneCount)
            )
            val spannable = SpannableString.valueOf(wantToDoneText)
            // 数字部分统一使用白色、12sp、粗体
            val numberLength: Int =
                AppUtils.formatCount(planetInfo.wantToDoneCount).length// "1234"
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                ), 0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(AppUtils.sp2px(12f).toInt()),
                0,
                numberLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                numberLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // The remaining text, from numberLength to the end, uses the tertiary colour at 8sp
            // here, while bindDoneState uses 9sp.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_tertiary
                    )
                ),
                numberLength,
                wantToDoneText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(AppUtils.sp2px(8f).toInt()),
                numberLength,
                wantToDoneText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvDreamWant.setText(spannable)
        }

        /**
         * This mirrors bindWantState but reads doneState and doneCount and uses the dreamEnd
         * frames and animator.
         */
        fun bindDoneState(planetInfo: PlanetInfo, playAnim: Boolean) {
            binding.ivDreamed.setSelected(planetInfo.doneState == 1)
            if (binding.ivDreamed.isSelected) {
                if (playAnim) {
                    binding.ivDreamed.isEnabled = false
                    dreamedAnimator.start()
                } else {
                    binding.ivDreamed.setBackgroundResource(ResourceConstants.dreamEndFrames[0])
                }
            } else {
                binding.ivDreamed.setBackgroundResource(R.drawable.ic_dreamed_uncheck)
            }

            val doneText = context.getString(
                R.string.text_dreamed_count,
                AppUtils.formatCount(planetInfo.doneCount)
            )
            // The spans below use the same scheme as bindWantState: white, 12sp and bold for the
            // leading number, tertiary colour for the rest.
            val spannable = SpannableString.valueOf(doneText)

            // 数字 统一使用白色、12sp、粗体
            val numberLength = AppUtils.formatCount(planetInfo.doneCount).length// "1234"
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                ), 0, numberLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(AppUtils.sp2px(12f).toInt()),
                0,
                numberLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                numberLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.text_tertiary
                    )
                ),
                numberLength,
                doneText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                AbsoluteSizeSpan(AppUtils.sp2px(9f).toInt()),
                numberLength,
                doneText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvDreamed.setText(spannable)
        }
    }

    override fun getItemCount(): Int {
        return planetInfoList.size
    }

    override fun onBindViewHolder(holder: PlanetViewHolder, position: Int) {
        val planetInfo = planetInfoList[position]
        // The background index is the binding position modulo 11, so position 13 uses index 2 and
        // the backgrounds repeat every 11 cards.
        val bgRes = ResourceConstants.planetBgs[holder.getBindingAdapterPosition() % 11]
        holder.binding.ivPlanetBg.setBackgroundResource(bgRes)

        holder.binding.tvTitle.setText(planetInfo.oneLabelName)
        holder.binding.tvTitle.onClick(
            handler = PlanetLabelClickAction(context, planetInfo)
        )

        // 动态梦想专属信息
        holder.binding.tvSubtitle.setText(planetInfo.dreamMsg)

        // 绑定状态样式和文案（不播放动画）
        holder.bindDoneState(planetInfo, false)
        // Both bind calls pass false, so a scroll or rebind never animates; animation only comes
        // from the click handlers.
        holder.bindWantState(planetInfo, false)

        // 已梦想按钮点击事件
        holder.binding.ivDreamed.setDebouncedClickListener(
            handler = { PlanetDoneClick(planetInfo, holder, this@PlanetAdapter).onClick(it) }
        )

        // Each tap builds a new click object that captures this bind's planetInfo and holder.
        holder.binding.ivDreamWant.setDebouncedClickListener(
            handler = { PlanetWantToDoClick(planetInfo, holder, this@PlanetAdapter).onClick(it) }
        )

        // 根据 showPlanetLabel 标志决定是否显示标签
        if (planetInfo.showPlanetLabel) {
            // 显示标签
            holder.binding.planetLabelView.setVisibility(View.VISIBLE)
            // The cached twoLabel data is shown at once, before the request below returns.
            holder.binding.planetLabelView.setData(planetInfo.twoLabel)
            // Every bind with the flag on sends this request. RxLife.asOnMain delivers the result
            // on the main thread, tied to the item's root view.
            holder.binding.planetLabelView.startRotation()

            // 调用接口拉取更多labels
            RxHttp.postJson("https://www.dream-app.example/sleepUp/api/label/secondLabels")
                .addParam("oneLabelId", planetInfo.oneLabelId)
                .applyListParser(PlanetInfo.TwoLabelInfo::class.java).`as`(
                    RxLife.asOnMain(
                        holder.binding.getRoot()
                    )
                )
                .subscribe(PlanetLabelCallback(holder, planetInfo))
        } else {
            // 隐藏标签
            holder.binding.planetLabelView.setVisibility(View.GONE)
            // 取消定时任务并清空标签
            holder.binding.planetLabelView.scheduleDisposable?.dispose()
            // Disposing the scheduled task and clearing the flow layout keeps a recycled holder
            // from showing or rotating the previous card's labels.
            holder.binding.planetLabelView.binding.flowLayoutLabel.removeAllViews()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanetViewHolder {
        val binding =
            ItemDreamPlanetBinding.inflate(LayoutInflater.from(context), parent, false)
        // The binding is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        return PlanetViewHolder(binding)
    }

    companion object {
        /**
         * A zero state value, distinct from the 1 that the bind methods treat as selected.
         */
        const val NO_STATE: Int = 0
    }
}
