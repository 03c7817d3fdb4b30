/*
 * Holds a result string and a message, both nullable and null by default.
 */
package com.dordetro.jue.been

data class CommonResp (
    var result:String? = null,
    var msg: String? = null
)
