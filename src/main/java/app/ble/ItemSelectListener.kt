/*
 * Stores the tapped row in the IntRef it shares with DeviceSelectListener and leaves the dialog
 * open, so the choice takes effect only on confirm.
 */
package app.ble

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ItemSelectListener(private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        selectedIndex.element = which
    }
}
