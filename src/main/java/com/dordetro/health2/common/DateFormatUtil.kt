package com.dordetro.health2.common

import java.util.Calendar

/**
 * Values the other version's account screens share.
 */
object DateFormatUtil {
    /** "cn": phone-number accounts; "en": e-mail accounts. */
    var region = "cn"

    private val calendar: Calendar = Calendar.getInstance()

    /** One calendar that the date pickers share. */
    fun getCalendar(): Calendar = calendar
}
