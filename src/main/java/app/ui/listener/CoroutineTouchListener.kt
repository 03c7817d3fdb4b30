/*
 * Starts a GlobalScope coroutine for each touch event, passing the view and event to the suspend
 * block.
 */
package app.ui.listener

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineTouchListener(
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.(v: View, e: MotionEvent) -> Unit,
    private val consumeTouch: Boolean = false, //onTouch 的返回值，true 表示消费该事件
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        GlobalScope.launch(context, CoroutineStart.DEFAULT) {
            block(this, v!!, event!!)
        }
        // Returned at once, before the block runs, so the block's outcome cannot decide whether
        // the event is consumed.
        return consumeTouch
    }

}
