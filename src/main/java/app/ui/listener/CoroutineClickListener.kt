/*
 * Turns each click into a new GlobalScope coroutine that runs the suspend block with the clicked
 * view.
 */
package app.ui.listener

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineClickListener(
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.(View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing ties this coroutine to the view; only a Job passed in context can cancel it.
        GlobalScope.launch(context, CoroutineStart.DEFAULT) {
            block(this, v)
        }
    }

}
