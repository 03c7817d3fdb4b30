/*
 * Singleton predicate that is true only for MainActivity instances, subclasses included.
 */
package app.callback

import android.app.Activity
import com.dordetro.jue.ui.MainActivity

object IsMainActivityPredicate : (Activity) -> Boolean {
    override fun invoke(act: Activity): Boolean = act is MainActivity
}
