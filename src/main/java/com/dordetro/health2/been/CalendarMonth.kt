/*
 * Pairs a month label with a mutable list of its days.
 */
package com.dordetro.health2.been

data class CalendarMonth(val monthYear: String, val dateList: ArrayList<CalendarDate> = ArrayList()) {

    /**
     * Compares only monthYear and ignores dateList, so two months with the same label but
     * different days are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as CalendarMonth

        if (monthYear != other.monthYear) return false

        return true
    }

    /**
     * Matches equals by hashing monthYear alone.
     */
    override fun hashCode(): Int {
        return monthYear.hashCode()
    }

}
