/*
 * A mutable holder for an optional Path, typed through the empty PathSource interface.
 */
package app.sleep.anim

import android.graphics.Path

class PathHolder : PathSource {
    var path: Path? = null

}
