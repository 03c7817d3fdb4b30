package app.ui

import android.content.Context
import android.content.DialogInterface
import com.dordetro.jue.ui.sleep.start.Kang2sSleepHelpSettingsActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * A dialog button listener that opens the sleep-help settings activity from the given context. It
 * ignores which button was pressed and passes no intent extras.
 */
class SleepSettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        AnkoInternals.internalStartActivity(context, Kang2sSleepHelpSettingsActivity::class.java, arrayOf())
    }
}
