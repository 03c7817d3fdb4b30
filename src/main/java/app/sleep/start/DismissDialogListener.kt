/*
 * Dialog button listener that closes the dialog the start presenter currently holds; when that
 * field is null nothing happens.
 */
package app.sleep.start

import android.content.DialogInterface
import com.dordetro.jue.ui.sleep.start.Kang2sStartPresenter

class DismissDialogListener(private val presenter: Kang2sStartPresenter)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        presenter.dialog?.dismiss()
    }
}
