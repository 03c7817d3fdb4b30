/*
 * Receives the planet list result for PlanetFragment, always hiding its loading state first, then
 * opening MyPlanetDialog with the list on M0001 or toasting the server message otherwise.
 */
package app.dream.ui

import android.widget.Toast
import app.my.message.MyPlanetDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.MyPlanetInfo

internal class DreamListCallback(
    private val fragment: PlanetFragment,
)  : HttpResultCallback<List<MyPlanetInfo>>() {

    override fun call(httpResult: HttpResult<List<MyPlanetInfo>>) {
        fragment.dismissLoading()
        when {
            httpResult.code == "M0001" -> {
                httpResult.data!!.let {
                    // Success requires non-null data, otherwise the !! throws.
                    MyPlanetDialog(fragment.requireContext(), it).show()
                }
            }
            else -> {
                val msg = httpResult.msg
                // fragment.activity is null once the fragment is detached, and the toast is then
                // skipped.
                fragment.activity?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
