package app.dream.ui

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.PlanetInfo

class PlanetLabelCallback(
    private val holder: PlanetViewHolder,
    private val planetInfo: PlanetInfo
) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any?>) {
        // Labels refresh only on code M0001. Any other code does nothing and shows no message.
        if ("M0001" == httpResult.code) {
            holder.itemBinding.planetLabelView.setData(planetInfo.twoLabel)
            holder.itemBinding.planetLabelView.refresh()
        }
    }
}
