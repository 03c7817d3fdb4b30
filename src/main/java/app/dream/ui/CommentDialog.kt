/*
 * Bottom sheet of actions on one comment. It offers reply and cancel, or delete in place of reply
 * when the comment's focus is 3. show and dismiss do nothing unless AppUtils.isAlive reports the
 * context as alive. Delete first asks for confirmation in a CommonDialog. It then shows the host
 * activity's loading state, posts the commentId and gives the result, together with the
 * confirmation dialog, to DeleteCommentCallback. The delete path casts uiContext to BaseActivity.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.base.BaseActivity
import app.chat.sendbar.CommonDialog
import app.ui2.setDebouncedClickListener
import app.util.AppUtils
import com.app.base.net.RxHttp
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.DialogCommentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rxjava.rxlife.RxLife

class CommentDialog(
    val uiContext: Context,
    private val commentInfo: CommentInfo, //评论谁
    private val onComment: () -> Unit,
    val deleteSuccess: () -> Unit
) : BottomSheetDialog(uiContext) {
    private val binding: DialogCommentBinding =
        DialogCommentBinding.inflate(LayoutInflater.from(uiContext))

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
        // focus 3: offer delete instead of reply
        if (commentInfo.focus == 3) {
            dismiss()
            binding.btnDelete.setDebouncedClickListener {
                // The request is bound to binding.root through RxLife.asOnMain, so the result is
                // delivered on the main thread.
                val dialog = CommonDialog(uiContext,
                        "确认删除评论？",
                        null,
                        cancelText = "取消",
                        onCancel = {
                            it.dismiss()
                        },
                        confirmText = "确认",
                        onConfirm = { dialog ->
                            (uiContext as BaseActivity<*>).showLoading(false)
                            RxHttp.postJson("https://app.example/sleepUp/api/home/deleteComment")
                                    .addParam("commentId", commentInfo.commentId)
                                    .applyParser(Any::class.java)
                                    .`as`(RxLife.asOnMain(binding.root))
                                    .subscribe(
                                            DeleteCommentCallback(
                                                    this@CommentDialog,
                                                    dialog
                                            )
                                    )
                        })
                dialog.show()
            }
            binding.btnDelete.visibility = View.VISIBLE
            binding.vLineDelete.visibility = View.VISIBLE

            binding.btnReply.visibility = View.GONE
            binding.vLineReply.visibility = View.GONE

        }

        // The sheet closes before onComment runs, so the caller opens its input with the sheet
        // already gone.
        binding.btnReply.setDebouncedClickListener {
            dismiss()
            onComment()
        }

        binding.btnCancel.setDebouncedClickListener {
            dismiss()
        }

        setCancelable(true)
        // The parent view exists only after setContentView, so its background can be made
        // transparent only after this call.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}
