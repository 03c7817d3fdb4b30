/*
 * Holds the public key string parsed from the getAes response.
 */
package com.dordetro.jue.been

data class AesKeyInfo(
	val publicKey: String
)
