/*
 * Pairs an integer code, defaulting to 0, with an optional list of message strings.
 */
package com.dordetro.health2.been

data class HealthTest(val code: Int = 0, val message: List<String>? = null)
