/*
 * A blacklist entry whose equality and hash depend on userInfoId alone, ignoring nickname and
 * headUrl.
 */
package com.dordetro.jue.been

data class BlacklistInfo(
  val userInfoId: Int,
  val nickname: String,
  val headUrl: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (BlacklistInfo::class.java != other?.javaClass) return false

    other as BlacklistInfo

    return userInfoId == other.userInfoId
  }

  override fun hashCode(): Int {
    return userInfoId
  }
}
