/*
 * Holds one message entry; getMessageIcon turns its icon code into a drawable resource id.
 */
package com.dordetro.health2.been

import com.dordetro.health2.R

data class Message(
    val icon: Int = 0,
    val name: String? = "",
    val message: String
) {
    fun getMessageIcon(): Int {
        return when (icon) {
            0 -> {
                R.drawable.icon_message1
            }
            1 -> {
                R.drawable.icon_message2
            }
            else -> {
                // Codes other than 0 and 1 return 0 instead of a drawable id.
                0
            }
        }
    }

}
