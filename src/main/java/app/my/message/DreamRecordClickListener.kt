/*
 * Click listener that makes the dream record screen load its posts again through loadPosts(false).
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.DreamRecordActivity

internal class DreamRecordClickListener(private val activity: DreamRecordActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            loadPosts(false)
        }
    }
}
