/*
 * When run, dismisses the given ToastDialog, but only if it is still showing.
 */
package app.chat.sendbar

class DismissRunnable(private val sheet: ToastDialog) : Runnable {
    override fun run() {
        if (sheet.isShowing) {
            sheet.dismiss()
        }
    }
}
