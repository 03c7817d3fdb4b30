/*
 * Starts a new scan and then dismisses the dialog. A null dialog skips only the dismiss.
 */
package app.ble

import android.content.DialogInterface

class RefreshDialogListener(private val manager: BleTransport) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        manager.startScan()
        di?.dismiss()
    }
}
