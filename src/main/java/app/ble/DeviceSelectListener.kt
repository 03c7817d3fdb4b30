/*
 * Handles the device picker's confirm button. It reads the index that ItemSelectListener left in
 * the shared IntRef, connects to that entry of manager.scannedDevices, and then closes the dialog.
 */
package app.ble

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DeviceSelectListener(private val manager: BleTransport, val selectedIndex: Ref.IntRef) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        val device = manager.scannedDevices[selectedIndex.element]
        manager.connectDevice(device)
        di?.dismiss()
    }
}
