/*
 * Shows a short message dialog with an optional icon. show posts a DismissRunnable for this
 * dialog, delayed by durationMillis. dismiss runs onDismiss after the base dismiss, and this also
 * happens when the user cancels, because cancelling goes through dismiss.
 */
package app.chat.sendbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dordetro.health2.R
import com.dordetro.jue.databinding.DialogCommonToastBinding

class ToastDialog(
    uiContext: Context,
    private val content: String,
    private val textColor: Int,
    private val backgroundResId: Int,
    private val image: Drawable? = null,
    private val durationMillis: Long = 2000L,
    private val onDismiss: (() -> Unit)? = null
) : AlertDialog(uiContext, R.style.TransparentDialog) {
    private lateinit var binding: DialogCommonToastBinding

    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonToastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back press and outside touches can close it before the delay ends.
        setCancelable(true)
        binding.tvContent.text = content
        binding.tvContent.setTextColor(textColor)
        if (image != null) {
            binding.ivImage.setImageDrawable(image)
            // The icon is tinted with the text color so the two match.
            binding.ivImage.imageTintList = ColorStateList.valueOf(textColor)
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.visibility = View.GONE
        }
        binding.flParent.setBackgroundResource(backgroundResId)
    }

    override fun show() {
        super.show()
        // binding exists at this point because super.show runs onCreate on the first call. Posting
        // before super.show would touch an uninitialised binding.
        binding.root.postDelayed(DismissRunnable(this), durationMillis)
    }
}
