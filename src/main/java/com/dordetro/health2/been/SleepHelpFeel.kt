/*
 * Holds a sleep-aid feeling option whose equality and hash depend only on id, so entries differing
 * only in desc compare equal.
 */
package com.dordetro.health2.been

/**
 * 助眠感受，仅按 id 判断相等
 * */
data class SleepHelpFeel(
    val id: String,
    val desc: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SleepHelpFeel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
