/*
 * Maps the two dream states to the integer codes 0 and 1.
 */
package app.my.message

enum class DreamStatus(val code: Int) {
    DREAMED(0),
    DREAM_WANT(1)
}
