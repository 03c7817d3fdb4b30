package app.guide.dialog

/**
 * Top-level mutable state shared across the package, with no synchronization.
 */
var counter: Int = 0
