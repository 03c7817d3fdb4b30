/*
 * Holds mutable, nullable access and refresh tokens, both defaulting to null.
 */
package com.dordetro.jue.been

data class TokenInfo(
    var accessToken: String? = null,
    var refreshToken: String? = null
)
