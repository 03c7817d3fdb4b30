/*
 * Provides a click listener that runs the handler for accepted clicks in a new GlobalScope
 * coroutine on context.
 */
package app.ui2

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ThrottledClickListener(
    private val context: CoroutineContext,
    private val handler: suspend CoroutineScope.(view: View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        // lastClickTime is top-level and shared by every instance, so a click on one view blocks
        // clicks on all others for 500 ms.
        if (System.currentTimeMillis() - lastClickTime < 500)
            return

        lastClickTime = System.currentTimeMillis()
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(view) }
    }
}
