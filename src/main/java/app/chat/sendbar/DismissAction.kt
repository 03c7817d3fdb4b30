/*
 * A dialog callback that dismisses the dialog it is given and does nothing else.
 */
package app.chat.sendbar

import androidx.appcompat.app.AlertDialog

/**
 * 关闭dialog
 */
object DismissAction: ((AlertDialog) -> Unit) {
    override fun invoke(alert: AlertDialog) {
        alert.dismiss()
    }
}
