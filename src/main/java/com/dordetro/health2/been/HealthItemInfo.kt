/*
 * Holds one health question with its picked option, defaulting to -1, and a hint flag.
 */
package com.dordetro.health2.been

data class HealthItemInfo(val id: Int, val name: String, val qaDesc: String, var option: Int = -1, var isHint: Boolean = false)
