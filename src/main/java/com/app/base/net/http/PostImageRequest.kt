/*
 * Builds an OkHttp POST request whose body is a single file sent as-is with a given media type.
 * image() stores the file and type, and buildOkHttpRequest copies the url and headers, fills in a
 * default type, and wraps the file. image() must be called first, because image!! throws
 * otherwise.
 */
package com.app.base.net.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 提交单文件
 */
internal open class PostImageRequest(url: String) : Request(url) {
    private var image: File? = null //单文件上传
    private var type: String? = null //文件类型

    override fun image(image: File, type: String) {
        this.image = image
        this.type = type
    }

    override fun buildOkHttpRequest(): okhttp3.Request {
        val okRequest = okhttp3.Request.Builder()
        okRequest.url(mUrl)
        if (mHeaderMap != null) {
            for ((key, value) in mHeaderMap!!) {
                okRequest.addHeader(key, value)
            }
        }
        // If no type was given, "image/jpeg" is used and stored back into type, so later builds
        // keep it.
        var newType = type
        if (newType == null) {
            newType = "image/jpeg"
            type = newType
        }
        // toMediaType throws IllegalArgumentException when the type string is malformed.
        val mediaType = newType.toMediaType()
        okRequest.post(image!!.asRequestBody(mediaType))
        return okRequest.build()
    }

    override fun toString(): String {
        val build = StringBuilder()
        build.append("url='").append(mUrl).append('\'')
        if (mTag != null) {
            build.append(", tag=").append(mTag)
        }
        if (mHeaderMap != null) {
            build.append(", header=").append(mHeaderMap)
        }
        if (mParamMap.isNotEmpty()) {
            build.append(", param=").append(mParamMap)
        }
        // Only the file path is logged, not its contents.
        if (image != null) {
            build.append(", image=").append(image!!.path)
        }
        return build.toString()
    }
}
