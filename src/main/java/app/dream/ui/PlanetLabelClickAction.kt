/*
 * A suspending click action that opens PlanetLabelDreamListActivity with the planet's oneLabelId
 * and oneLabelName as the "label_id" and "label_name" extras. The coroutine scope and the clicked
 * view it receives are not used.
 */
package app.dream.ui

import android.content.Context
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.ui.dream.PlanetLabelDreamListActivity
import kotlinx.coroutines.CoroutineScope

class PlanetLabelClickAction(
    val activity: Context,
    val planetInfo: PlanetInfo
) : suspend (CoroutineScope, View) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, view: View) {
        AnkoInternals.internalStartActivity(
            activity,
            PlanetLabelDreamListActivity::class.java,
            arrayOf(Pair("label_id", planetInfo.oneLabelId),
            Pair("label_name", planetInfo.oneLabelName))
        )
    }
}
