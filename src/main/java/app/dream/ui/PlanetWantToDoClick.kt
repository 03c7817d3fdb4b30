/*
 * Toggles a planet's want-to-do mark on the server, following the same flow as the done toggle but
 * using the wantToDone endpoint and fields. The new value comes from the current state. The row's
 * model and view change only when the server answers M0001; otherwise its message is toasted.
 */
package app.dream.ui

import android.view.View
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.PlanetInfo
import app.dream.ui.PlanetAdapter.PlanetViewHolder
import com.rxjava.rxlife.RxLife

/**
 * 想做点击
 */
 internal class PlanetWantToDoClick(private val planetInfo: PlanetInfo, private val holder: PlanetViewHolder, private val fragment: PlanetAdapter) {
    fun onClick(view: View) {
        // Current state 1 sends 0; 0 or anything else sends 1.
        val done = if (planetInfo.wantToDoneState == 1) 0 else 1
        RxHttp.postJson("https://www.sleepapp.example/sleepUp/api/label/wantToDone")
            .addParam("oneLabelId", planetInfo.oneLabelId)
            .addParam("type", done)
            .applyParser(Any::class.java)
            .`as`(RxLife.asOnMain(holder.binding.root))
            .subscribe(
                PlanetWantToDoCallback(
                    planetInfo,
                    done,
                    holder,
                    fragment
                )
            )
    }

    /**
     * Holds the value that was sent, applied only once the server confirms it.
     */
    private class PlanetWantToDoCallback(
        private val planetInfo: PlanetInfo,
        private val wantValue: Int,
        private val holder: PlanetViewHolder,
        private val fragment: PlanetAdapter
    ) : HttpResultCallback<Any>() {
        override fun call(httpResult: HttpResult<Any>) {
            if ("M0001" == httpResult.code) {
                planetInfo.wantToDoneState = wantValue
                if (planetInfo.wantToDoneState == 1) {
                    // Example: unmarked with count 2 sends 1, and success gives state 1 and count
                    // 3; undoing sends 0 and brings the count back to 2.
                    planetInfo.wantToDoneCount += 1
                } else {
                    planetInfo.wantToDoneCount -= 1
                }
                holder.bindWantState(planetInfo, true)
            } else {
                Toast.makeText(
                    fragment.context,
                    httpResult.msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
