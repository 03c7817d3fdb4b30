package com.app.base.net.http

/**
 * One file part of a multipart form: the part name and the local path of the file.
 */
data class UpFile(val key: String, val path: String)
