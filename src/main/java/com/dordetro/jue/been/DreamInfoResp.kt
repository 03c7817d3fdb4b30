package com.dordetro.jue.been

/**
 * Holds one page of dream posts with a total count; the list may be null.
 */
data class DreamInfoResp(val total: Int, val list: MutableList<DreamInfo>?)
