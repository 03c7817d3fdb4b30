package app.callback

import android.content.DialogInterface
import android.graphics.Color

class GrayButtonOnShowListener(private val dialog: PrivacyDialog) :
    DialogInterface.OnShowListener {

    /**
     * Greys the refuse (negative) button once the dialog shows.
     */
    override fun onShow(dialog: DialogInterface?) {
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
    }
}
