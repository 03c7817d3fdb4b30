/*
 * Holds a label's id, name and count as a plain value.
 */
package com.dordetro.jue.been

data class MyPlanetInfo(
    val labelId: Int,
    val labelName: String,
    val labelCount:Int
)
