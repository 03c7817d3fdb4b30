package com.dordetro.health2.ui.business.test

import io.reactivex.functions.BiFunction

// Drops the timer tick and keeps the paired number
internal object ZipCombiner : BiFunction<Long, Int, Int> {
    /**
     * The tick value is ignored; interval only paces emissions.
     */
    override fun apply(t1: Long, t2: Int): Int {
        return t2
    }
}
