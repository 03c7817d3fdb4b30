/*
 * Suspending click handler that ignores its scope and view and only calls addImage on the held
 * adapter.
 */
package app.my.message

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ActionInvokeLambda(private val holder: SelectImageAdapter) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        holder.addImage()
    }
}
