/*
 * Shows a full-screen, non-cancelable dialog filled from an AppraisalReportInfo: a title, four
 * character lines, the result text and an avatar. Two flags choose the layout. With isEnter, only
 * the enter button is shown, labelled 完成 unless isEnterRecommendUser is set. Otherwise the dialog
 * shows a title bar, a retest link that opens QuestionActivity, and a close icon. The avatar is
 * loaded with Glide twice: once raw from headUrl, then again from the resulting drawable with a
 * rounded crop.
 */
package app.guide.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.music.CornerCenterCropTransform
import app.ui2.ImageLoadTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.databinding.DialogAppraisalReportBinding
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.RecommendUserActivity
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils
import app.ui2.onClick
import org.jetbrains.anko.internals.AnkoInternals

class AppraisalReportDialog(
    private val uiContext: Context,
    private val reportInfo: AppraisalReportInfo,
    private val isEnter: Boolean = true,                // 控制是否显示“重新测试”等入口按钮
    private val isEnterRecommendUser: Boolean = false,  // 控制“进入星球”按钮行为
) : AlertDialog(uiContext, 0) {


    /**
     * Assigned in onCreate; any earlier access throws because it is lateinit.
     */
    private lateinit var binding: DialogAppraisalReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAppraisalReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置全屏背景透明
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        // Back presses and outside taps no longer close the dialog, so it closes through the
        // dismiss calls in the click handlers below.
        setCancelable(false)

        if (isEnter) {
            binding.flTitle.visibility = View.GONE
            binding.tvTestAgain.visibility = View.GONE
            binding.btnEnterPlanet.visibility = View.VISIBLE
            if (!isEnterRecommendUser) {
                binding.btnEnterPlanet.text = "完成"
            }
        } else {
            binding.flTitle.visibility = View.VISIBLE
            binding.btnEnterPlanet.visibility = View.GONE
            binding.tvTestAgain.visibility = View.VISIBLE
            binding.tvTestAgain.onClick {
                AnkoInternals.internalStartActivity(uiContext, QuestionActivity::class.java, arrayOf())
                dismiss()
            }
            binding.ivCross.onClick {
                dismiss()
            }
        }

        // 填充报告内容
        binding.tvType.text = reportInfo.reportTitle
        // reportCharacter must be non-null and hold at least four entries. A null list throws at
        // !!, and a shorter list throws an index error.
        binding.character1.text = reportInfo.reportCharacter!![0]
        binding.character2.text = reportInfo.reportCharacter[1]
        binding.character3.text = reportInfo.reportCharacter[2]
        binding.character4.text = reportInfo.reportCharacter[3]

        binding.tvAppraisalResult.text = reportInfo.reportResult
        // 头像加载成功后，将得到的图片以圆角裁剪重新显示
        val completeFun: (Boolean, Drawable?) -> Unit = { isSuccess, drawable ->
            if (isSuccess) {
                // Runs when the first request completes. Its drawable becomes the source of a
                // second Glide request on the same view, so the rounded version replaces the plain
                // one.
                val ivAvatar = binding.ivAvatar
                // The radius is AppUtils.dp(56f) truncated to Int. A non-positive result uses a plain
                // centre crop instead of the corner transform.
                val corners = AppUtils.dp(56.0f).toInt()
                val options = RequestOptions()
                val cropOptions = if (corners > 0) {
                    options.transform(CornerCenterCropTransform(corners))
                } else {
                    options.centerCrop()
                }
                val roundedRequest = Glide.with(ivAvatar).asDrawable().load(drawable)
                // This drawable-sourced request skips the disk cache, and both error and
                // placeholder are set to resource id 0.
                roundedRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(cropOptions.error(0).placeholder(0)).into(ivAvatar)
            }
        }
        // This is the first request: headUrl is loaded into an ImageLoadTarget that is given
        // completeFun to call when loading completes.
        val avatarRequest = Glide.with(binding.ivAvatar).asDrawable().load(reportInfo.headUrl)
        avatarRequest.into(ImageLoadTarget(completeFun))
        binding.ivAvatar.isSelected = true
        // The handler dismisses the dialog and finishes the host, so uiContext must be an Activity
        // for the cast. It opens RecommendUserActivity first only when isEnterRecommendUser is
        // true.
        binding.btnEnterPlanet.onClick {
            if (isEnterRecommendUser) AnkoInternals.internalStartActivity(uiContext, RecommendUserActivity::class.java, arrayOf())
            dismiss()
            (uiContext as Activity).finish()
        }
    }

    override fun show() {
        // show and dismiss are both skipped whenever AppUtils.isAlive(uiContext) is false.
        if (AppUtils.isAlive(uiContext)) super.show()
    }

    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) super.dismiss()
    }

}
