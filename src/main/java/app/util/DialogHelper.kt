package app.util

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.res.AppContext
import com.dordetro.health2.R
import app.dialog.DialogClickListener

object DialogHelper {

    val DISPLAY_METRICS: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * Does nothing when fm or fragment is null. Every other fragment in fm is hidden. The target
     * is shown if it is already added; otherwise it is added to containerId.
     */
    fun showFragment(
        containerId: Int,
        fm: FragmentManager?,
        fragment: Fragment?,
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        if (fm == null || fragment == null) return
        val transaction = fm.beginTransaction()
        // custom animations: enter, exit, popEnter, popExit
        // Pop animations are always reset to none.
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0)
        if (fragment.isAdded) {
            val types = fm.fragments
            for (f in types) {
                if (fragment === f) {
                    // show the fragment; throws when f is attached to another FragmentManager.
                    transaction.show(f)
                } else {
                    transaction.hide(f)
                }
            }
        } else {
            for (f in fm.fragments) {
                transaction.hide(f)
            }
            // The tag is the class's simple name, so two fragments of one class share a tag.
            transaction.add(containerId, fragment, fragment::class.java.simpleName)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 提供 Context 参数
     * 未分开 setOnCancelListener 和 setOnDismissListener，一般都是一起的
     *
     * @param context Context
     * @param title 对话框标题
     * @param content 内容
     * @param cancelable 默认可取消
     * @param negativeBtnText 否定按钮文本
     * @param negativeBtnClickListener 否定按钮点击监听
     * @param positiveBtnText 肯定按钮文本
     * @param positiveBtnClickListener 肯定按钮监听
     * @param onDismissListener 取消监听
     * @param iconResId 对话框图标
     * @return AlertDialog
     */
    fun createDialog(
        context: Context? = null,
        title: String? = null,
        content: String,
        cancelable: Boolean = true,
        negativeBtnText: String? = null,
        negativeBtnClickListener: DialogInterface.OnClickListener? = null,
        positiveBtnText: String? = null,
        positiveBtnClickListener: DialogInterface.OnClickListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null,
        @DrawableRes iconResId: Int = 0
    ): AlertDialog? {
        // The context is used only when it is an AppCompatActivity. Otherwise the current activity
        // is used, and null is returned when there is none.
        val builder = if (context is AppCompatActivity) {
            AlertDialog.Builder(context)
        } else {
            val topActivity = AppContext.currentActivity() ?: return null
            AlertDialog.Builder(topActivity)
        }

        // Missing title and button texts fall back to string resources. Both buttons therefore
        // always get text, even without a listener.
        val title1: String = title ?: builder.context.getString(R.string.text_prompt)
        val cancel: String =negativeBtnText ?: builder.context.getString(R.string.text_cancel)
        val confirm: String = positiveBtnText ?: builder.context.getString(R.string.text_confirm)
        // Listeners are wrapped and later attached to the dialog once it exists.
        val d1 = negativeBtnClickListener?.let { DialogClickListener(it) }
        val d2 = positiveBtnClickListener?.let { DialogClickListener(it) }

        builder.setCancelable(cancelable)
        builder.setTitle(title1)
        builder.setMessage(content)
        builder.setNegativeButton(cancel, d1)
        builder.setPositiveButton(confirm, d2)
        builder.setIcon(iconResId)
        builder.setOnCancelListener(null)
        builder.setOnDismissListener(onDismissListener)
        val dialog = builder.create()
        d1?.attachTo(dialog)
        d2?.attachTo(dialog)
        // Callers receive a dialog that is already showing.
        dialog.show()
        return dialog
    }


}
