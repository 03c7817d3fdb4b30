/*
 * Wraps a message list that is null when none was given.
 */
package com.dordetro.health2.been

data class MyMessage(
    val list: MutableList<Message>? = null
)
