/*
 * Bottom sheet of actions on one dream post, built entirely in its init block from an inflated
 * layout. When dreamInfo.focus is 3 it offers deletion behind a confirmation dialog and hides
 * report and block; the report, block and cancel buttons get their click handlers in every case.
 * Each network action first shows the loading indicator of uiContext, then posts the post or user
 * id and hands this dialog to a callback class for the reply.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.base.BaseActivity
import app.chat.sendbar.CommonDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.app.base.net.RxHttp
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.DialogDreamMoreActionsBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.ui2.onClick

class UserActionDialog(val uiContext: Context,
                       val dreamInfo: DreamInfo,
                       val onDeleteSuccess: () -> Unit
) : BottomSheetDialog(uiContext) {
    /**
     * Declared above init, so it is inflated before init reads it; Kotlin runs property
     * initializers and init blocks in source order.
     */
    val binding: DialogDreamMoreActionsBinding =
        DialogDreamMoreActionsBinding.inflate(LayoutInflater.from(uiContext))

    /**
     * show and dismiss only reach the base class when AppUtils.isAlive(uiContext) is true.
     */
    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    override fun show() {
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }

    init {
        // For any other focus value the buttons keep the visibility the layout gives them.
        if(dreamInfo.focus == 3){
            binding.btnDelete.onClick {
                // Deletion runs only from the confirm handler; DeleteDreamCallback also gets the
                // confirmation dialog, and cancel just dismisses it.
                CommonDialog(uiContext,"确认删除帖子？", null,
                    cancelText = "取消",
                    onCancel = {
                        it.dismiss()
                    },
                    confirmText = "确认",
                    onConfirm = {dialog ->
                        (uiContext as BaseActivity<*>).showLoading(false)
                        RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/deleteArticle")
                            .addParam("articleId",dreamInfo.articleId)
                            .applyParser(Any::class.java)
                            .`as`(RxLife.asOnMain(binding.root))
                            .subscribe(DeleteDreamCallback(this@UserActionDialog, dialog))

                    }
                ).show()

            }
            binding.btnDelete.visibility = View.VISIBLE
            binding.vLineDelete.visibility = View.VISIBLE
            binding.btnReport.visibility = View.GONE
            binding.vLineReport.visibility = View.GONE
            binding.btnPullBlack.visibility = View.GONE
            binding.vLinePullback.visibility = View.GONE

        }

        

        // uiContext must be a BaseActivity, or the cast throws ClassCastException when report,
        // block or delete is confirmed; this handler is set even when the button is hidden.
        binding.btnReport.onClick {
            (uiContext as BaseActivity<*>).showLoading(false)
            // 用户举报
            RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/tipOff")
                .addParam("articleId",dreamInfo.articleId)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(binding.root))
                .subscribe(ReportCommentCallback(this@UserActionDialog))
        }

        binding.btnPullBlack.onClick {
            // 加入黑名单
            (uiContext as BaseActivity<*>).showLoading(false)
            // Blocks by the post author's userInfoId, not the article id, with type 4 on the focus
            // endpoint.
            RxHttp.postJson("https://www.dreamserver.example/sleepUp/api/home/focus")
                    .addParam("userInfoId", dreamInfo.userInfoId)
                    .addParam("type", 4)
                    .applyParser(Any::class.java)
                    .`as`(RxLife.asOnMain(binding.root))
                    .subscribe(BlockUserCallback(this@UserActionDialog))
        }

        binding.btnCancel.onClick {
            // 取消
            dismiss()
        }

        setCancelable(true)
        // binding.root has a parent only once setContentView has put it into the sheet's
        // container, so the transparent background step must come after this call.
        setContentView(binding.root)

        // 背景设为透明
        binding.root.parent.run {
            (this as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }
}

/** The more-actions sheet of the dream detail screen, under the name its callers use. */
typealias DreamMoreActionsDialog = UserActionDialog
