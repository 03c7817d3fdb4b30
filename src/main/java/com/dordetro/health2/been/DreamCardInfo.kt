/*
 * Holds a card's id, with a description, image and bgColor that default to empty or zero.
 */
package com.dordetro.health2.been

data class DreamCardInfo(
    val id: Int,
    val desc: String = "",
    val image : Int = 0,
    val bgColor : Int = 0
)
