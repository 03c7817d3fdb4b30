package app.sleep.start

import d.b.k.h_2

/**
 * Holds no state, so the shared instance can close any dialog it is given.
 */
class DismissDialogAction() : (h_2) -> Unit {
    override fun invoke(dialog: h_2) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogAction()
    }
}
