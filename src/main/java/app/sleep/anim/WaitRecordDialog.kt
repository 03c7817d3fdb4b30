/*
 * Shows a full-screen, non-cancelable dialog with a time string and a content string from the
 * constructor, both placed into their views once in onCreate. Show and dismiss only take effect
 * while AppUtils.isAlive(uiContext) returns true.
 */
package app.sleep.anim

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import com.dordetro.jue.databinding.Kang2sDialogWaitRecordBinding
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils

class WaitRecordDialog(
    private val uiContext: Context,
    private val time: String?,
    private val content: String?
) : AlertDialog(uiContext, 0) {


    private lateinit var binding: Kang2sDialogWaitRecordBinding
    /**
     * Dismissal is skipped unless AppUtils.isAlive(uiContext) returns true; show follows the same rule.
     */
    override fun dismiss() {
        if (AppUtils.isAlive(this.uiContext)) {
            super.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = Kang2sDialogWaitRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With cancel disabled, the dialog closes only when the caller dismisses it.
        this.setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(-1, -1)
        }

        // 时间和内容
        this.binding.apply {
            // A null time is set as is, so the time view shows no text.
            tvTime.text = time
            // TextUtils.isEmpty is true for both null and "", so either case shows an empty
            // content view.
            if (!TextUtils.isEmpty(content)) {
                tvContent.text = content
            } else {
                tvContent.text = ""
            }
        }

    }


    override fun show() {
        if (AppUtils.isAlive(this.uiContext)) {
            super.show()
        }
    }

}
