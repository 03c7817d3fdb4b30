/*
 * Builds a full-screen confirm dialog whose title, optional subtitle and up to two buttons come
 * from constructor arguments. onCreate inflates the binding and hides each optional part whose
 * text is null or empty. Each button callback receives the dialog itself and decides whether to
 * dismiss it.
 */
package app.chat.sendbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils
import app.ui2.onClick
import com.dordetro.jue.databinding.DialogCommonBinding

/**
 * 通用dialog
 */
class CommonDialog(
    private val uiContext: Context,
    private val title: String? = null,
    private val subtitle: String? = null,
    private val confirmText: String? = null,
    private val onConfirm: ((AlertDialog) -> Unit)? = null,
    private val cancelText: String? = null,
    private val onCancel: ((AlertDialog) -> Unit)? = null
) : AlertDialog(uiContext, 0) {
    /**
     * Set only in onCreate, which the base dialog runs on the first show.
     */
    private lateinit var binding: DialogCommonBinding

    /**
     * Both dismiss and show do nothing when isAlive rejects the context.
     */
    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back press and outside touches do nothing, so closing is left to the button callbacks.
        setCancelable(false)
        window?.let {
            // A transparent window background and a MATCH_PARENT layout leave all visible
            // background to the inflated layout.
            it.setBackgroundDrawable(ColorDrawable(0x00000000))
            //平铺整个屏幕
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        binding.tvTitle.text = title
        //显示副标题
        if (!TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
        //显示取消按钮
        if (!TextUtils.isEmpty(confirmText)) {
            binding.btn1.text = confirmText
            // onConfirm!! throws on click if confirmText was given without a callback.
            binding.btn1.onClick {
                onConfirm!!.invoke(this@CommonDialog)
            }
            binding.btn1.visibility = View.VISIBLE
        } else {
            binding.btn1.visibility = View.GONE
        }
        //显示确定按钮
        if (!TextUtils.isEmpty(cancelText)) {
            binding.btn2.text = cancelText
            // onCancel!! throws in the same way if cancelText was given without a callback.
            binding.btn2.onClick {
                onCancel!!.invoke(this@CommonDialog)
            }
            binding.btn2.visibility = View.VISIBLE
        } else {
            binding.btn2.visibility = View.GONE
            // vLine2 hides together with btn2 and is not changed anywhere else.
            binding.vLine2.visibility = View.GONE
        }
    }

    override fun show() {
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }
}
