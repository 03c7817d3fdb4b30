package app.callback

import android.content.DialogInterface
import android.graphics.Color

class GrayButtonOnShowListener(private val dialog: PrivacyDialog) :
    DialogInterface.OnShowListener {

    /**
     * Throws NullPointerException if the dialog's c is still null when the dialog shows.
     */
    override fun onShow(dialog: DialogInterface?) {
        this.dialog.c!!.s.setTextColor(Color.GRAY)
    }
}
