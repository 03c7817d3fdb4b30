/*
 * Wraps a total count and a nullable list of blacklist entries.
 */
package com.dordetro.jue.been

data class BlacklistInfoResp(
  val total: Int,
  val list: List<BlacklistInfo>?
)
