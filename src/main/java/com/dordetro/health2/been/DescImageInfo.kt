/*
 * Wraps a single url string as an immutable value.
 */
package com.dordetro.health2.been

data class DescImageInfo(
    val url: String
)
