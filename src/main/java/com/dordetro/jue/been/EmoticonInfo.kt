package com.dordetro.jue.been

/**
 * Describes an emoticon, where selected is mutable picker state that defaults to false.
 */
data class EmoticonInfo(
    val id: Int,
    val code: Int,
    val desc: String,
    var selected:Boolean = false
)
