/*
 * Click handler that calls the fragment's loadMessages with false, where the load-more listener
 * passes true.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.ui.my.MessageListFragment

class MessageListClickListener(private val fragment: MessageListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.loadMessages(false)
    }
}
