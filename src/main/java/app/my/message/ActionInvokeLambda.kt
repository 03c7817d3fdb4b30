package app.my.message

import android.view.View
import app.task.z

/**
 * Each invocation calls addImage on the given adapter.
 */
class ActionInvokeLambda(private val holder: SelectImageAdapter) {
    suspend operator fun invoke(scope: z, view: View) {
        holder.addImage()
    }
}
