/*
 * Builds a client from c0's builder once, in the constructor, and keeps it in c together with the
 * context, endpoint, credential provider and configuration. A companion pool of five named threads
 * is shared by all instances. Setup turns off three builder switches and installs a hostname
 * verifier. Only when a configuration is given does it also apply a request limit, timeouts and a
 * new value for f. Method a compares two check values on a result when the request asks for it,
 * and rethrows a mismatch as b_2.
 */
package b.c.a.a.a.j

import android.content.Context
import g.c0
import g.r
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

open class d_2(
    context: Context,
    endpoint: URI,
    credentialProvider: b.c.a.a.a.h.f.b_2,
    clientConfiguration: b.c.a.a.a.a?
) {
    /**
     * The pool is created once with the class and is used by every instance.
     */
    companion object {
        /**
         * 线程池
         */
        @JvmField
        var a_4: ExecutorService =
            Executors.newFixedThreadPool(5, ThreadFactory { r ->
                Thread(r, "oss-android-api-thread")
            })
    }

    /**
     * f starts at 2 and is replaced by clientConfiguration.d only when a configuration is passed.
     */
    @JvmField
    var f = 2

    @JvmField
    var d: Context = context

    @Volatile
    @JvmField
    var b_4: URI = endpoint

    @JvmField
    var e: b.c.a.a.a.h.f.b_2 = credentialProvider

    @JvmField
    var g_3: b.c.a.a.a.a? = clientConfiguration

    /**
     * http client实例
     */
    @JvmField
    var c: c0

    init {
        val builder = c0.a()
        builder.h = false
        builder.i = false
        builder.f = false
        // 始终按构造时传入的 endpoint 主机名校验证书
        val hostnameVerifier = HostnameVerifier { hostname: String?, session: SSLSession? ->
            val hv: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            hv.verify(endpoint.host, session)
        }
        // The verifier is a freshly created object, so it never equals what t_2 already held, and
        // C is always cleared here.
        if (hostnameVerifier != builder.t_2) {
            builder.C = null
        }
        builder.t_2 = hostnameVerifier

        if (clientConfiguration != null) {
            // Each instance creates its own r, sets its limit under that object's lock, and then
            // calls c().
            val dispatcher = r()
            val maxRequests = clientConfiguration.a
            // require throws IllegalArgumentException for a limit below 1, e.g. 0, before r or the
            // builder is changed.
            require(maxRequests >= 1) { "max < 1: $maxRequests" }
            synchronized(dispatcher) {
                dispatcher.a = maxRequests
            }
            dispatcher.c()
            val unit = TimeUnit.MILLISECONDS
            // Configuration values are read as milliseconds: c goes to builder.a, and b is used
            // for both y and z.
            builder.a(clientConfiguration.c.toLong(), unit)
            builder.y = g.p0.c_2.b("timeout", clientConfiguration.b.toLong(), unit)
            builder.z = g.p0.c_2.b("timeout", clientConfiguration.b.toLong(), unit)
            builder.a = dispatcher
            f = clientConfiguration.d
        }
        // c is built last so that it picks up every builder field set above.
        c = c0(builder)
    }

    @Throws(b.c.a.a.a.b_2::class)
    fun <Request : b.c.a.a.a.k.b_2, Result : b.c.a.a.a.k.c_2> a(
        request: Request,
        result: Result
    ) {
        // 请求要求校验时，比较结果中的两个校验值
        if (request.a_4 == b.c.a.a.a.k.b_2.a.YES) {
            try {
                val first = result.d
                val second = result.e
                val info = result.c
                val list = b.c.a.a.a.h.g.e_2.a_4
                // A mismatch is raised only when both values are present and differ; if either one
                // is null, the check passes.
                if (first != null && second != null && first != second) {
                    throw b.c.a.a.a.i.a(
                        first,
                        second,
                        info
                    )
                }
            } catch (ex: b.c.a.a.a.i.a) {
                // The exception thrown just above is caught at once and rethrown as b_2, passing
                // its message, the exception itself and false.
                throw b.c.a.a.a.b_2(ex.message, ex, false)
            }
        }
    }
}
