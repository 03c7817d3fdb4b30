/*
 * Context callback that resets MonitorEeg and then runs onFinish; the context itself is unused.
 */
package app.eeg

import android.content.Context

class ResetOnUiThread(private val onFinish: () -> Unit) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        MonitorEeg.reset()
        onFinish()
    }
}
