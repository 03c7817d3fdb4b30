/*
 * Click listener that calls loadResidents(false) on the activity.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.ResidentListActivity

class ResidentListClickListener(private val activity: ResidentListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.loadResidents(false)
    }
}
