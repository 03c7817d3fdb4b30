package app.guide.dialog

/**
 * Mutable state shared across the package, with no synchronization.
 */
object GuideState {
    var counter: Int = 0

    /** The id of the planet that the guide's planet page showed when the user went on; -1 for none. */
    var planetId: Int = -1
}
