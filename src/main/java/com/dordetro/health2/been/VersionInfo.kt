/*
 * Mutable data class of nullable version strings, where only verSeq has a non-null default.
 */
package com.dordetro.health2.been

data class VersionInfo(
    var verSeq: String? = "1",
    var verPublic: String? = null,
    var upgradeLevel: String? = null,
    var appDownloadUrl: String? = null,
    var appPresent: String? = null,
)
