/*
 * On click, asks eegService to stop testing through launchInScope, then dismisses the dialog.
 */
package app.impedance

import android.view.View

class DismissClickListener(private val dialog: ImpTestDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.eegService.launchInScope {
            dialog.eegService.stopTesting(true)
        }
        dialog.dismiss()
    }
}
