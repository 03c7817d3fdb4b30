/*
 * Wraps a single public key string, which cannot be null.
 */
package com.dordetro.health2.been

data class PublicKey(
    val publicKey: String
)
