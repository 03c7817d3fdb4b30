/*
 * Dialog button listener whose only action is to close the connector's current dialog.
 */
package app.sleep.start

import android.content.DialogInterface

class CancelClickListener(private val owner: HeadsetConnector)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        owner.dismissDialog()
    }
}
