/*
 * Holds an optional id, day and time, each a nullable Long.
 */
package com.dordetro.health2.been

data class DateInfo(
    val id: Long?,
    val day: Long?,
    val time: Long?
)
