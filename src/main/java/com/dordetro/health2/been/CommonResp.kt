/*
 * Holds a response's result and message strings, both nullable and settable after creation.
 */
package com.dordetro.health2.been

data class CommonResp (
    var result: String? = null,
    var msg: String? = null
)
