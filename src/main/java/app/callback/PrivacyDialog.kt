/*
 * Builds a dialog from an inflated layout that cannot be cancelled from outside. It has a scroll
 * area sized to half the screen, agreement text whose link labels open a web page, and agree and
 * refuse buttons. The constructor listeners and the show and dismiss listeners are each wrapped
 * and attached to the dialog before being set. All wiring happens once in init, and dismiss() then
 * drops the stored references.
 */
package app.callback

import android.content.Context
import androidx.appcompat.app.AlertDialog
import org.jetbrains.anko.internals.AnkoInternals
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import app.dialog.DialogClickListener
import app.dialog.DialogDismissListener
import app.dialog.DialogShowListener
import app.dialog.DialogWindowAttachListener
import app.ui2.ClickableLinkSpan
import com.dordetro.health2.R
import com.dordetro.jue.databinding.DialogPrivacyStatementBinding
import com.dordetro.health2.ui.WebViewActivity
import app.util.AppUtils
import java.lang.ref.WeakReference

/**
 * 用户隐私协议对话框
 */
class PrivacyDialog(ctx: Context, f: DialogInterface.OnClickListener?, g: DialogInterface.OnClickListener?) :
    AlertDialog(ctx, defaultTheme) {

    companion object {
        private const val defaultTheme = 0
    }

    private val context: Context = ctx
    /**
     * This is declared above init, so it already holds the constructor argument when init wraps
     * it; moving init above these fields would wrap null.
     */
    private var positiveListener: DialogInterface.OnClickListener? = f
    private var negativeListener: DialogInterface.OnClickListener? = g
    private var showListener: DialogInterface.OnShowListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    init {
        DialogPrivacyStatementBinding.inflate(LayoutInflater.from(ctx)).apply {
            // The scroll area is fixed at half of AppUtils.screenHeight(), so 2000 gives 1000.
            scrollView.layoutParams.height = (AppUtils.screenHeight() * 0.5f).toInt()
            scrollView.requestLayout()
            // Maps the string resource id of a link label to the page that link opens; each entry
            // is passed whole to ClickableLinkSpan.
            val mapLinkUrl = mutableMapOf(
                R.string.text_user_agreement to "http://page.app.example/page/protocol.html",
                R.string.text_privacy_policy to "http://page.app.example/page/privacy.html")
            val onLinkClick: (String) -> Unit = { linkUrl ->
                AnkoInternals.internalStartActivity(this@PrivacyDialog.context, WebViewActivity::class.java,
                    arrayOf("web_url" to linkUrl))
            }
            //协议文字中的链接部分设置为可点击
            val content = tvAgreement.context.getString(R.string.text_click_agreement)
            val spannable = SpannableString(content)
            // A link label missing from the agreement text is skipped, and only its first
            // occurrence becomes clickable.
            for (entry in mapLinkUrl.entries) {
                val linkText = tvAgreement.context.getString(entry.key)
                val start = content.indexOf(linkText)
                if (start < 0) continue
                val span = ClickableLinkSpan(onLinkClick, entry, tvAgreement, R.color.yellow)
                // If a label is found at index 5 and is 14 characters long, the span covers 5 up
                // to 19; exclusive-exclusive keeps text inserted at either edge out of the link.
                spannable.setSpan(WeakReference(span).get(), start, linkText.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvAgreement.text = spannable
            // Without LinkMovementMethod the TextView does not pass touches to the clickable
            // spans.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            //设置自定义内容view
            this@PrivacyDialog.setView(root)
            //设置对话框标题
            this@PrivacyDialog.setTitle(ctx.getString(R.string.text_privacy_statement))
            //绑定-同意按钮点击事件监听
            val str = this@PrivacyDialog.context.getString(R.string.text_agree)
            // The wrapper is given the value the field has at this point, so later changes to the
            // field are not seen by it.
            val listener = DialogClickListener(positiveListener)
            listener.attachTo(this@PrivacyDialog)
            this@PrivacyDialog.setButton(DialogInterface.BUTTON_POSITIVE, str, listener)
            //绑定-拒绝按钮点击事件监听
            val str2 = this@PrivacyDialog.context.getString(R.string.text_refuse)
            val listener2 = DialogClickListener(negativeListener)
            listener2.attachTo(this@PrivacyDialog)
            this@PrivacyDialog.setButton(DialogInterface.BUTTON_NEGATIVE, str2, listener2)
            //绑定显示监听
            showListener = GrayButtonOnShowListener(this@PrivacyDialog)
            // showListener is assigned on the line above, so the !! does not throw here.
            val showListener2 = DialogShowListener(showListener!!)
            // The window attach listener is registered only when the dialog has a window; the same
            // wrapped show listener is also set directly below.
            window?.run {
                decorView.viewTreeObserver.addOnWindowAttachListener(
                    DialogWindowAttachListener(showListener2, this))
            }
            this@PrivacyDialog.setOnShowListener(showListener2)
            //绑定消失监听
            dismissListener = EmptyDismissListener.INSTANCE
            val dismissListener2 = DialogDismissListener(dismissListener!!)
            dismissListener2.attachTo(this@PrivacyDialog)
            this@PrivacyDialog.setOnDismissListener(dismissListener2)
            //不可点击外部或返回按钮取消
            this@PrivacyDialog.setCancelable(false)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // These run after super.dismiss(); the fields are cleared, but the wrappers built in init
        // keep what they were given.
        this.positiveListener = null
        this.negativeListener = null
        this.showListener = null
        this.dismissListener = null
    }
}
