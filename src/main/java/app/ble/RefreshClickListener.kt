/*
 * Starts a new scan when its dialog button is tapped and does not dismiss the dialog itself,
 * unlike RefreshDialogListener.
 */
package app.ble

import android.content.DialogInterface

class RefreshClickListener(private val manager: BleTransport) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        manager.startScan()
    }
}
