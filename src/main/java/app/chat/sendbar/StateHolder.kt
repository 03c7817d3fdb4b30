/*
 * Holds a boolean state and an optional listener that receives a boolean.
 */
package app.chat.sendbar

class StateHolder {

    fun interface OnStateChangeListener {
        fun onStateChanged(state: Boolean)
    }

    var listener: OnStateChangeListener? = null
    var state = false

}
