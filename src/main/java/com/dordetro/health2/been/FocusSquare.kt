/*
 * Holds one square's id, target flag, number text and text-size offset.
 */
package com.dordetro.health2.been

data class FocusSquare(
    var id:Int = -1,/**Id*/
    var isTarget:Boolean = false,/**是否是目标*/
    var number:String? = null,/**数字*/
    var textSizeDiff:Int = 0
    ) {
    /**
     * Equality and hashing use id alone, so squares with equal ids match even when number differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FocusSquare
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
