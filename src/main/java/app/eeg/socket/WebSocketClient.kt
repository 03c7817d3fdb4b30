/*
 * Keeps one process-wide OkHttp WebSocket connection and its state. connect() opens a socket to
 * the rewritten url with the shared listener, and the listener passes opens and text frames to
 * connectionCallback and messageCallback and keeps connected up to date. When the current socket
 * fails after it had opened, reportFailure counts the failure, records it through
 * MonitorPointManager and calls reset(). reset() cancels the socket, reconnects under lock and
 * then waits three seconds. close() sets closed, which makes onFailure ignore later failures, and
 * queues RedisCloseTask on a one-thread executor.
 */
package app.eeg.socket

import android.util.Log
import app.network.NetworkLiveData
import app.session.MonitorPointManager
import app.util.LogUtils
import com.app.base.net.ServerUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object WebSocketClient {
    const val TAG = "h"

    @Volatile
    var closed = true

    @JvmField
    var webSocket: WebSocket? = null

    var url = "http://192.168.2.124:8078/ws"

    // 1. 初始化客户端
    val client: OkHttpClient = OkHttpClient.Builder().apply {
        // OkHttp pings every 30 seconds, and a missing pong fails the socket, which ends up in
        // onFailure.
        pingInterval(30, TimeUnit.SECONDS)
        connectTimeout(15, TimeUnit.SECONDS)
    }.build()

    // 2. 定义监听器
    val listener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtils.debug("$TAG --> onOpen: ${response.body?.string()}")
            Log.d("WebTAG", "--> onOpen: ${response.body?.string()}")
            // connected is set before the callback runs, so the callback already sees the open
            // state.
            connected = true
            connectionCallback?.invoke(true)
        }

        /**
         * 用户收到服务器的字符串数据时调用
         */
        override fun onMessage(
            webSocket: WebSocket,
            text: String,
        ) {
            messageCallback?.invoke(text)
        }
        /**
         * 当服务端向客户端主动断开连接时会调用
         */
        override fun onClosed(
            webSocket: WebSocket,
            code: Int,
            reason: String,
        ) {
            LogUtils.debug("$TAG --> onClosed: code=$code, reason=$reason")
            Log.d("WebTAG", "--> onClosed: code=$code, reason=$reason")
            // A normal close only clears connected; it sends no callback and starts no reconnect.
            connected = false
        }

        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String,
        ) {
            LogUtils.debug("$TAG --> onClosing: code=$code, reason=$reason")
        }

        // Binary frames are dropped.
        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString,
        ) {
        }

        override fun onFailure(
            webSocket: WebSocket,
            e: Throwable,
            response: Response?,
        ) {
            LogUtils.errorWithThrowable("$TAG --> onFailure: ${response?.body?.string()}", e)
            // A socket that reset() replaced or close() closed reports its cancel here; only the
            // current socket counts.
            if (webSocket !== WebSocketClient.webSocket || closed) return
            // A socket that never opened is a failed connect attempt: it is reported as false and
            // not retried here. A socket that was open is retried through reportFailure.
            if (!connected) {
                LogUtils.error("$TAG --> onFailure: $connected")
                connectionCallback?.invoke(false)
            } else {
                connected = false
                reportFailure("onFailure", "", e)
            }
        }
    }

    /**
     * Set true in onOpen and false in onClosed or when an open socket fails.
     */
    var connected = false

    var logCallback: ((String, String) -> Unit)? = null

    var connectionCallback: ((Boolean) -> Unit)? = null

    /**
     * Text frames from the server (replies to the command words).
     */
    var messageCallback: ((String) -> Unit)? = null

    /**
     * Incremented by reportFailure and zeroed once reset's connect() call returns without
     * throwing.
     */
    @JvmField
    var failedCount = 0

    /**
     * Incremented only in reportFailure.
     */
    var retryCount = 0

    var connectTime: Long = 0

    var lastCloseTime: Long = 0

    var lastErrorTime: Long = 0

    /**
     * Read here only in the failure log line.
     */
    @Volatile
    var networkConnected = true

    val networkStatus = NetworkLiveData.instance

    val lock = Object()
    /**
     * One worker thread with a queue of 200; when the queue is full, the oldest waiting task is
     * dropped to make room for the new one.
     */
    val executor = ThreadPoolExecutor(
        1,
        1,
        60000L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(200),
        RedisThreadFactory.INSTANCE,
        ThreadPoolExecutor.DiscardOldestPolicy(),
    )

    fun close() {
        // Repeated calls queue only one close task until connect() clears closed.
        if (closed) return
        closed = true
        MonitorPointManager.recordRedisStatus("close", "")
        executor.execute(RedisCloseTask.INSTANCE)
    }

    fun reportFailure(
        method: String,
        data: String,
        e: Throwable,
    ) {
        failedCount++
        retryCount++
        LogUtils.errorWithThrowable(
            "$TAG" +
                "----method=$method: " +
                "data=$data, failedCount=$failedCount, networkConnected=$networkConnected",
            e,
        )
        // The stack trace is turned into text so the monitoring record holds it.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        MonitorPointManager.recordRedisStatus(
            "failed",
            "method=$method, data=$data, error: $sw",
        )
        // reset() runs on the calling thread, which from onFailure is OkHttp's socket thread; it
        // blocks for three seconds.
        reset()
    }

    fun send(text: String): Boolean = webSocket?.send(text) ?: false

    fun send(bytes: ByteArray): Boolean = webSocket?.send(bytes.toByteString()) ?: false

    fun connect() {
        // Open from here until close(), so close() cancels a socket that is still connecting.
        closed = false
        val request =
            Request
                .Builder()
                .url(ServerUrl.rewrite(url))
                .build()
        webSocket = client.newWebSocket(request, listener)
    }

    fun reset() {
        LogUtils.debugWithTag(TAG, "reset")
        MonitorPointManager.recordRedisStatus("reset", "")
        // The lock serialises resets, and each one holds it through the sleep, so reconnects start
        // at least three seconds apart.
        synchronized(lock) {
            try {
                // cancel() drops the old socket at once, without a close handshake.
                webSocket?.cancel()
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("reset", e)
            }
            try {
                connect()
                // connect() only starts the attempt, so the count is zeroed even if the new socket
                // later fails.
                failedCount = 0
                Thread.sleep(3000)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("reset", e)
            }
        }
    }
}
