package app.dream.ui

import android.widget.Toast
import app.my.message.MyPlanetDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback

internal class DreamListCallback(
    private val fragment: PlanetFragment,
)  : HttpResultCallback<Any?>() {

    override fun call(httpResult: HttpResult<Any?>) {
        fragment.dismissLoading()
        when {
            httpResult.code == "M0001" -> {
                httpResult.data!!.let {
                    // Success requires non-null data that is a List, otherwise the !! or the cast
                    // throws.
                    MyPlanetDialog(fragment.requireContext(), it as List<*>).show()
                }
            }
            else -> {
                val msg = httpResult.msg
                // Other codes only show the server message.
                Toast.makeText(fragment.requireActivity(), msg, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
