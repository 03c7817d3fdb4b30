/*
 * Dialog click handler that finishes the given activity, whichever button was pressed, unless
 * BrainWaveManager.activityFilter returns true for it.
 */
package app.eeg

import android.app.Activity
import android.content.DialogInterface

internal class FinishOnClickListener(private val topActivity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!BrainWaveManager.activityFilter(topActivity)) topActivity.finish()
    }
}
