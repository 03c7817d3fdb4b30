/*
 * Avatar set choice, each constant carrying a fixed integer value.
 */
package app.guide.dialog

enum class AvatarType(
    val value: Int
) {
    FEMALE(0),

    MALE(1)
}
