/*
 * Holds a nullable list of bad words from a post response.
 */
package com.dordetro.jue.been

data class PostResp(
    val badWord: List<String>?
)
