/*
 * There is one shared instance. A click only dismisses the dialog, and a null dialog does nothing.
 */
package app.ui

import android.content.DialogInterface

/**
 * 保活设置提示的“取消”：只关闭对话框
 */
class SleepSettingsCancelListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        val instance = SleepSettingsCancelListener()
    }
}
