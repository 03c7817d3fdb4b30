/*
 * Groups nullable share fields (title, picUrl, url, content, introduce, shareToken), all
 * defaulting to null.
 */
package com.dordetro.jue.been

data class SleepRecordShareInfo(
    var title: String? = null,
    var picUrl: String? = null,
    var url: String? = null,
    var content: String? = null,
    var introduce: String? = null,
    var shareToken: String? = null
)
