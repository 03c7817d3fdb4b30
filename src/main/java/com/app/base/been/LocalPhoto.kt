package com.app.base.been

/** A photo the picker handed back: its original, cropped and compressed files. */
class LocalPhoto {
    var width: Int = 0
    var height: Int = 0
    var path: String? = null
    var cropPath: String? = null
    var compressPath: String? = null
    var mimeType: String? = null
    var isCrop: Boolean = false
    var isCompress: Boolean = false
}
