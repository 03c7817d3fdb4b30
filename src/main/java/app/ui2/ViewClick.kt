package app.ui2

import android.view.View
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
