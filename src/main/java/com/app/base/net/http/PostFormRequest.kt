/*
 * Builds an OkHttp POST request for form data, switching to a multi-file body when file() has
 * attached files. buildOkHttpRequest copies the inherited url and every header, then has
 * ApiErrorMapper build the body from the param map, plus the file list when there is one.
 */
package com.app.base.net.http

import app.util.ApiErrorMapper
import java.util.ArrayList

/**
 * 表单的网络请求实现类
 */
internal open class PostFormRequest(url: String) : Request(url) {
    private var mUpFileList: MutableList<UpFile>? = null //需要上传的文件列表

    /**
     * options 上传文件的Key
     *  paths 上传文件的路径
     */
    override fun file(options: String, paths: List<String>) {
        // Each call replaces the list rather than appending, so only the last call's files are
        // sent. Every path gets its own UpFile, and all of them share the same key.
        this.mUpFileList = ArrayList()
        for (path in paths) {
            val upFile = UpFile(options, path)
            mUpFileList!!.add(upFile)
        }
    }

    override fun buildOkHttpRequest(): okhttp3.Request {
        val okRequest = okhttp3.Request.Builder()
        okRequest.url(mUrl)
        if (mHeaderMap != null) {
            for ((key, value) in mHeaderMap!!) {
                okRequest.addHeader(key, value)
            }
        }
        // A list that exists but is empty, e.g. after file("img", emptyList()), still falls
        // through to the plain form body.
        if (mUpFileList != null && mUpFileList!!.isNotEmpty()) {//需要上传文件
            //有文件上传的方式
            okRequest.post(ApiErrorMapper.upMulFiles(mParamMap, mUpFileList!!))
        } else {
            //正常表单形式
            okRequest.post(ApiErrorMapper.normal(mParamMap))
        }
        return okRequest.build()
    }

    /**
     * Log text lists only the parts that are set: tag and headers when non-null, params when the
     * map is non-empty, and files when a list exists.
     */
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
        if (mUpFileList != null) {
            build.append(", upFileList=").append(mUpFileList)
        }
        return build.toString()
    }
}
