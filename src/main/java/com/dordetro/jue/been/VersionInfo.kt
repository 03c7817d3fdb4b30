package com.dordetro.jue.been

/**
 * 版本信息
 */
data class VersionInfo(val versionCode: Int,
                       val versionName: String,
                       val upgradeLevel: Int? = null,
                       val upgradeContent: String? = null,
                       var appDownloadUrl: String? = null)
