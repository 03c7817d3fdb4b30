package app.util

import com.app.base.net.ErrorCode
import com.fasterxml.jackson.core.JsonProcessingException
import g.a0
import g.c0
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

object ApiErrorMapper {
    private val MEDIA_TYPE_JSON: a0 = a0.b("application/json;charset=utf-8")

    val HTTP_CLIENT = c0.a().let {
        it.a(15L, TimeUnit.SECONDS)
        // read and write timeouts
        it.y = g.p0.c_2.b("timeout", 30L, TimeUnit.SECONDS)
        it.z = g.p0.c_2.b("timeout", 30L, TimeUnit.SECONDS)
        // The BODY-level logging interceptor is added only when LogUtils.enabled is true at first
        // access.
        if (LogUtils.enabled) {
            val loggingInterceptor = g.q0.a()
            loggingInterceptor.b_4 = g.q0.a.a_2.BODY
            it.c.add(loggingInterceptor)
        }
        c0(it)
    }

    fun mapError(e: Exception): ErrorCode {
        // InterruptedIOException also covers socket timeouts. Any exception not listed maps to
        // HTTP_UNKNOWN with a fixed description.
        return when (e) {
            is JsonProcessingException -> ErrorCode.HTTP_DATA_PARSE_ERROR
            is UnknownHostException,
            is SSLPeerUnverifiedException -> ErrorCode.HTTP_HOST_ERROR
            is InterruptedIOException,
            is SocketException -> ErrorCode.HTTP_IO_ERROR
            else -> ErrorCode.HTTP_UNKNOWN.setDesc("未知异常")
        }
    }

}
