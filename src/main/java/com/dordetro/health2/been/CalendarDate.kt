/*
 * Holds one calendar day: its number, date text, and mutable clickable and selected flags.
 */
package com.dordetro.health2.been

data class CalendarDate(
   val day: Int,
   val date: String,
   var clickable: Boolean = false,
   var selected: Boolean = false)
