/*
 * Carries an SMS code reply: timestamp, timeout and nullable code token.
 */
package com.dordetro.jue.been

data class Kang2sLoginGetCodeSms(
    var timestamp: Float = 0f,
    var timeout: Int = 0,
    var codeToken: String? = ""
)
