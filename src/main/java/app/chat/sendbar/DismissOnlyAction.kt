/*
 * Behaves the same as DismissAction: it only dismisses the dialog passed to it.
 */
package app.chat.sendbar

import androidx.appcompat.app.AlertDialog

/**
 * dialog上的取消按钮，关闭dialog
 */
object DismissOnlyAction: ((AlertDialog) -> Unit) {
    override fun invoke(alert: AlertDialog) {
        alert.dismiss()
    }
}
