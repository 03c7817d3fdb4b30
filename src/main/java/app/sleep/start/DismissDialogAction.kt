/*
 * A reusable function object that dismisses whatever AlertDialog it is given; instance is one
 * shared copy.
 */
package app.sleep.start

import androidx.appcompat.app.AlertDialog

class DismissDialogAction() : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogAction()
    }
}
