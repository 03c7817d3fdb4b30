package app.util

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertController
import androidx.fragment.app.Fragment
import app.ui.res.AppContext
import app.ui.res.AppStrings
import app.dialog.DialogClickListener
import d.b.k.h_2
import d.b.k.i_2
import d.n.d.h0
import d.n.d.y

object DialogHelper {

    val DISPLAY_METRICS: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * Does nothing when fm or fragment is null. Every other fragment in fm is hidden. The target
     * is shown if it is already added; otherwise it is added to containerId.
     */
    fun showFragment(
        containerId: Int,
        fm: y?,
        fragment: Fragment?,
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        if (fm == null || fragment == null) return
        val transaction = d.n.d.a(fm)
        // custom animations: enter, exit, popEnter, popExit
        transaction.b_4 = enterAnim
        transaction.c = exitAnim
        // Pop animations are always reset to none.
        transaction.d_4 = 0
        transaction.e = 0
        if (fragment.isAdded) {
            val types = fm.L()
            for (f in types) {
                if (fragment === f) {
                    // show the fragment
                    val manager = f.mFragmentManager
                    // Throws when f is attached to a manager other than transaction.p.
                    if (manager != null && manager !== transaction.p) {
                        throw IllegalStateException(
                            "Cannot show Fragment attached to a different FragmentManager. Fragment " +
                                    f.toString() + " is already attached to a FragmentManager."
                        )
                    }
                    transaction.b(h0.a(5, f))
                } else {
                    transaction.n(f)
                }
            }
        } else {
            for (f in fm.L()) {
                transaction.n(f)
            }
            // The tag is the class's simple name, so two fragments of one class share a tag.
            transaction.d(containerId, fragment, fragment::class.java.simpleName, 1)
        }
        transaction.h()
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
    ): h_2? {
        // The context is used only when it is an i_2. Otherwise the current activity is used, and
        // null is returned when there is none.
        val builder = if (context is i_2) {
            h_2.a(context)
        } else {
            val topActivity = AppContext.currentActivity() ?: return null
            h_2.a(topActivity)
        }

        // Missing title and button texts fall back to string resources. Both buttons therefore
        // always get text, even without a listener.
        val title1: String = title ?: builder.a.a.getString(AppStrings.text_prompt)
        val cancel: String =negativeBtnText ?: builder.a.a.getString(AppStrings.text_cancel)
        val confirm: String = positiveBtnText ?: builder.a.a.getString(AppStrings.text_confirm)
        // Listeners are wrapped and later attached to the dialog once it exists.
        val d1 = negativeBtnClickListener?.let { DialogClickListener(it) }
        val d2 = positiveBtnClickListener?.let { DialogClickListener(it) }

        val params: AlertController.b_2 = builder.a
        params.l = cancelable
        params.e = title1
        params.g = content
        params.j = cancel
        params.k = d1
        params.h = confirm
        params.i = d2
        params.c = iconResId
        params.m = null
        val dialog = builder.a()
        d1?.attachTo(dialog)
        d2?.attachTo(dialog)
        // Callers receive a dialog that is already showing.
        dialog.show()
        return dialog
    }


}
