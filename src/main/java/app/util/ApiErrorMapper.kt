/*
 * Holds the shared OkHttp client, plus helpers that turn parameter maps into request bodies and
 * exceptions into ErrorCode values. Every request made through HTTP_CLIENT first has its URL
 * passed through ServerUrl.rewrite and then, when logging is enabled, is logged in full. The
 * client is built once, when the object is first touched, so a later change to LogUtils.enabled
 * neither adds nor removes logging.
 */
package app.util

import com.app.base.net.ErrorCode
import com.app.base.net.ServerUrl
import com.app.base.net.http.UpFile
import com.fasterxml.jackson.core.JsonProcessingException
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.InterruptedIOException
import java.net.URLConnection
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

object ApiErrorMapper {
    @JvmField
    val MEDIA_TYPE_JSON: MediaType = "application/json;charset=utf-8".toMediaType()

    val HTTP_CLIENT = OkHttpClient.Builder().let {
        it.connectTimeout(15L, TimeUnit.SECONDS)
        // read and write timeouts
        it.readTimeout(30L, TimeUnit.SECONDS)
        it.writeTimeout(30L, TimeUnit.SECONDS)
        // Every address is sent to the one server setting (ServerUrl).
        it.addInterceptor { chain ->
            val request = chain.request()
            // This interceptor is added before the logger, so the logged request already carries
            // the rewritten URL.
            chain.proceed(request.newBuilder().url(ServerUrl.rewrite(request.url.toString())).build())
        }
        if (LogUtils.enabled) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs the headers and full bodies of both requests and responses.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            it.addInterceptor(loggingInterceptor)
        }
        it.build()
    }

    /** Form body of the parameters (PostFormRequest without files). */
    fun normal(params: Map<String, Any>): RequestBody {
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            // Values become strings through toString, so 5 becomes "5".
            builder.add(key, value.toString())
        }
        return builder.build()
    }

    /** Multipart body: the parameters as form parts, then each file as a part named by its key. */
    fun upMulFiles(params: Map<String, Any>, files: List<UpFile>): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in params) {
            builder.addFormDataPart(key, value.toString())
        }
        for (upFile in files) {
            val file = File(upFile.path)
            // The type is guessed from the file extension, so photo.png gives image/png, and an
            // unknown extension falls back to application/octet-stream.
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            // The file is read when the body is written during the call, not at this point.
            builder.addFormDataPart(upFile.key, file.name, file.asRequestBody(type.toMediaType()))
        }
        return builder.build()
    }

    @JvmStatic
    fun mapError(e: Exception): ErrorCode {
        // SocketTimeoutException extends InterruptedIOException, so timeouts map to HTTP_IO_ERROR;
        // any exception not listed falls to HTTP_UNKNOWN with its description set.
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
