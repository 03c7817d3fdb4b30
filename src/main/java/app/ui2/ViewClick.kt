package app.ui2

import android.view.MotionEvent
import android.view.View
import app.ui.listener.CoroutineClickListener
import app.ui.listener.CoroutineTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

// Time of the last accepted click, shared by all debounced views
var lastClickTime = 0L

fun View.setDebouncedClickListener(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(view: View) -> Unit,
) {
    // Each call installs a new listener, but all listeners share the global lastClickTime.
    setOnClickListener(ThrottledClickListener(context, handler))
}

/** Every click runs [handler] in a new coroutine on [context]. */
fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(view: View) -> Unit,
) {
    setOnClickListener(CoroutineClickListener(context, handler))
}

/** Every touch event runs [handler] in a new coroutine on [context]; the listener returns [returnValue]. */
fun View.onTouch(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(view: View, event: MotionEvent) -> Unit,
) {
    setOnTouchListener(CoroutineTouchListener(context, handler, returnValue))
}
