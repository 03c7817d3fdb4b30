/*
 * Immutable data class that wraps a single integer focus value.
 */
package com.dordetro.jue.been

data class FocusStatus(val focus: Int)
