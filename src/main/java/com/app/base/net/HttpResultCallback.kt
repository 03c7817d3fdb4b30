/*
 * Turns an RxJava Observer of HttpResult into a single call hook. Successful items, failures and
 * the offline case all reach call, and errors arrive as an HttpResult built from an ErrorCode.
 * onComplete does nothing.
 */
package com.app.base.net

import app.util.LogUtils
import app.util.isNetworkConnected
import com.fasterxml.jackson.core.JsonProcessingException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * 带有[HttpResult]的返回结果的监听
 */
abstract class HttpResultCallback<T> : Observer<HttpResult<T>> {

    abstract fun call(httpResult: HttpResult<T>)

    override fun onSubscribe(disposable: Disposable) {
        // Offline: call receives HTTP_NO_NETWORK and the subscription is disposed. Online: nothing
        // happens here.
        if (!isNetworkConnected()) {
            call(HttpResult<T>(ErrorCode.HTTP_NO_NETWORK))
            disposable.dispose()
        }
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        LogUtils.errorWithThrowable("OnResultListener", e)
        // Maps the exception type to an error code, e.g. a SocketException gives HTTP_IO_ERROR;
        // anything unmatched gives HTTP_UNKNOWN with a description set.
        val code: ErrorCode = when {
            e is JsonProcessingException -> ErrorCode.HTTP_DATA_PARSE_ERROR
            e is UnknownHostException || e is SSLPeerUnverifiedException -> ErrorCode.HTTP_HOST_ERROR
            e is InterruptedIOException || e is SocketException -> ErrorCode.HTTP_IO_ERROR
            else -> ErrorCode.HTTP_UNKNOWN.setDesc("未知异常")
        }
        call(HttpResult<T>(code))
    }

    override fun onNext(httpResult: HttpResult<T>) {
        call(httpResult)
    }
}
