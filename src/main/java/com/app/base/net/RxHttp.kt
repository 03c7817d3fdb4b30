package com.app.base.net

import app.util.ApiErrorMapper
import app.util.RsaUtils
import com.app.base.net.http.GetRequest
import com.app.base.net.http.PostFormRequest
import com.app.base.net.http.PostJsonRequest
import com.app.base.net.http.Request
import com.app.base.net.parser.HttpResultListParser
import com.app.base.net.parser.HttpResultParser
import com.app.base.net.parser.Parser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's HTTP layer: collect the parameters of one request, then run it on okhttp, either
 * synchronously ([execute]) or as a lazy Observable that works on io and delivers on the main thread.
 */
class RxHttp private constructor(@JvmField val request: Request) {

    /** Bytes written so far by a download; read by app.net.download. */
    @JvmField
    var curProgress: Long = 0

    fun addParam(key: String, value: Any?): RxHttp {
        request.param(key, value)
        return this
    }

    fun add(key: String, value: Any?): RxHttp = addParam(key, value)

    fun param(key: String, value: Any?): RxHttp = addParam(key, value)

    fun addParams(params: Map<String, Any?>): RxHttp {
        for ((key, value) in params) {
            request.param(key, value)
        }
        return this
    }

    /** The value is RSA-encrypted with the server's public key (Base64) before it is added. */
    fun addEncryptParam(key: String, value: Any?, publicKey: String): RxHttp {
        if (value != null) {
            request.param(key, RsaUtils.encryptByPublicKey(value.toString().toByteArray(), publicKey))
        }
        return this
    }

    fun addFile(key: String, paths: List<String>): RxHttp {
        request.file(key, paths)
        return this
    }

    /** A null path adds no file. */
    fun addFile(key: String, path: String?): RxHttp {
        if (path != null) {
            request.file(key, listOf(path))
        }
        return this
    }

    fun <T> applyParser(cls: Class<T>): Observable<HttpResult<T>> = observe(HttpResultParser(cls, request))

    fun <T> applyListParser(cls: Class<T>): Observable<HttpResult<List<T>>> =
        observe(HttpResultListParser(cls, request))

    fun <T> asResponse(cls: Class<T>): Observable<HttpResult<T>> = applyParser(cls)

    fun <T> asHttpResult(cls: Class<T>): Observable<HttpResult<T>> = applyParser(cls)

    fun <T> asClass(cls: Class<T>): Observable<HttpResult<T>> = applyParser(cls)

    fun <T> execute(cls: Class<T>): HttpResult<T> = execute(HttpResultParser(cls, request))

    /** Runs the request on the calling thread: request function, okhttp call, then the parser. */
    fun <T> execute(parser: Parser<T>): T {
        val okRequest = RxHttpPlugins.onRequest(request).buildOkHttpRequest()
        return ApiErrorMapper.HTTP_CLIENT.newCall(okRequest).execute().use { parser.parse(it) }
    }

    private fun <T : Any> observe(parser: Parser<T>): Observable<T> =
        Observable.fromCallable { execute(parser) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** Callbacks of a download (app.net.download). */
    interface DownloadListener {
        fun onComplete(result: HttpResult<*>)
        fun onProgress(progress: Long, total: Long)
    }

    companion object {
        @JvmStatic
        fun postJson(url: String) = RxHttp(PostJsonRequest(url))

        @JvmStatic
        fun postForm(url: String) = RxHttp(PostFormRequest(url))

        @JvmStatic
        fun get(url: String) = RxHttp(GetRequest(url))

        @JvmStatic
        fun request(request: Request) = RxHttp(request)
    }
}
