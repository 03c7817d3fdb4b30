/*
 * Receives a planet's second-level labels. On M0001 it stores them on the PlanetInfo, ranks the
 * two hottest and hands them to the label view, which then starts rotating. Any other code is
 * ignored.
 */
package app.dream.ui

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.PlanetInfo
import app.dream.ui.PlanetAdapter.PlanetViewHolder

class PlanetLabelCallback(
    private val holder: PlanetViewHolder,
    private val planetInfo: PlanetInfo
) : HttpResultCallback<List<PlanetInfo.TwoLabelInfo>>() {
    override fun call(httpResult: HttpResult<List<PlanetInfo.TwoLabelInfo>>) {
        if ("M0001" == httpResult.code) {
            // Sorting builds a new list over the same label objects, so heat levels land on the
            // items in twoLabel; heats 5, 9, 7 give 9 level 1 and 7 level 2.
            planetInfo.twoLabel = httpResult.data
            // The hottest label is level 1 and the next one level 2; the rest keep the default.
            planetInfo.twoLabel?.sortedByDescending { it.twoLabelTheHeat }?.take(2)
                ?.forEachIndexed { index, label -> label.heatLevel = index + 1 }
            holder.binding.planetLabelView.setData(planetInfo.twoLabel)
            holder.binding.planetLabelView.startRotation()
        }
    }
}
