/*
 * Represents one memory-game square whose equality and hash depend only on id. Because of this,
 * isTarget never affects set or map lookups.
 */
package com.dordetro.health2.been

data class MemorySquare(var id: Int = -1, var isTarget: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemorySquare

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
