/*
 * Click handler for a row's remove button that hands the entry to the adapter's onRemove lambda.
 * Whatever removal work is done happens in that lambda, not here.
 */
package app.my.message

import android.view.View
import com.dordetro.jue.been.BlacklistInfo
import kotlinx.coroutines.CoroutineScope

class RemoveBlacklistCoroutine(
    private val adapter: BlacklistAdapter,
    private val info: BlacklistInfo
) {

    suspend fun invoke(scope: CoroutineScope, view: View) {
        // 移除黑名单
        adapter.onRemove(info)
    }
}
