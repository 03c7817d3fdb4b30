/*
 * Keeps one shared OkHttp WebSocket for the app and reports its lifecycle to logs, the event
 * recorder and optional callbacks. connect() opens the socket with the shared listener. The
 * listener's onOpen and onFailure update isClosed and notify connectionListener, and onFailure
 * passes the error to handleFailure. handleFailure then either calls reset(), which cancels the
 * socket and reopens it after a pause, or calls close(), depending on resetOnFailure and the
 * network state. Both reset and close run their socket work as tasks on a single-thread executor
 * under lock, so cancel and reconnect steps run one at a time in the order they were submitted.
 */
package com.dordetro.jue.common.eeg

import base.app.core.common.EventRecorder
import base.app.core.common.eeg.NetworkStateLiveData
import app.util.LogUtils as LogUtil
import d.p.t
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object WebSocketHelper {
    private var webSocket: WebSocket? = null

    /**
     * Returns at once when already closed, so repeated calls record only one event. The flag is
     * set before the cancel task runs, so a second close that arrives before that task also
     * returns early.
     */
    fun close() {
        LogUtil.logWithTag(TAG, "close: isClosed=$isClosed")
        if (isClosed) {
            return
        }
        EventRecorder.record("close", "networkConnected=$networkConnected, isClosed=$isClosed")
        isClosed = true
        executor.execute {
            synchronized(lock) {
                webSocket?.cancel()
                webSocket = null
            }
        }
    }

    private val listener = object : WebSocketListener() {

        /**
         * 已读完入站关闭握手。不得再读取包。
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LogUtil.log("$TAG --> onClosed: code=$code, reason=$reason, isClosed=$isClosed")
            EventRecorder.record("onClosed", "code=$code, reason=$reason, isClosed=$isClosed")
            isClosed = true
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogUtil.log("$TAG --> onClosing: code=$code, reason=$reason")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LogUtil.logError("$TAG --> onFailure: response=${response?.body?.string()}", t)
            // connectionListener receives false before handleFailure chooses between reset and
            // close.
            connectionListener?.invoke(false)
            handleFailure("onFailure", "", t)
        }

        /**
         * 接受以二进制帧表示的消息。
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            LogUtil.log("$TAG --> onOpen: ${response.body?.string()}")
            // Marks the socket as open again, because reset set isClosed to true before
            // reconnecting.
            isClosed = false
            connectionListener?.invoke(true)
            EventRecorder.record("open", "")
        }
    }

    /**
     * Counts every failure, passes data and the throwable's message to failureCallback, and
     * records the full stack trace. A reconnect is tried only when resetOnFailure is on and the
     * network is not known to be down; otherwise the socket is closed.
     */
    fun handleFailure(method: String, data: String, t: Throwable) {
        failedCount++
        LogUtil.logError("$TAG----method=$method: data=$data, failedCount=$failedCount, networkConnected=$networkConnected", t)
        failureCallback?.invoke(data, t.message)
        val errorMessage = StringWriter()
        t.printStackTrace(PrintWriter(errorMessage))
        EventRecorder.record("handleFailed", "method=$method, data=$data, error: $errorMessage ,failedCount=$failedCount")
        if (resetOnFailure && networkConnected) {
            reset()
        } else {
            close()
        }
    }

    fun connect() {
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), listener)
    }

    /**
     * Unlike close, this does not check isClosed first, so each call queues its own
     * cancel-and-reconnect task.
     */
    fun reset() {
        LogUtil.logWithTag(TAG, "reset")
        EventRecorder.record("reset", "networkConnected=$networkConnected")
        isClosed = true
        executor.execute {
            synchronized(lock) {
                webSocket?.cancel()
                // Waits 3 s on the socket thread, so failed reconnects follow at most one per 3 s.
                Thread.sleep(3000)
                connect()
            }
        }
    }

    /**
     * Throttles logging. Because lastHeartbeatTime starts at 0, the first call logs. After that, a
     * call logs only when more than 60000 ms have passed since the last logged one, so calls at t
     * and t+30 s log once.
     */
    fun sendHeartbeat(logMessage: String) {
        val isTime = System.currentTimeMillis() - lastHeartbeatTime > 60000
        if (isTime) {
            lastHeartbeatTime = System.currentTimeMillis()
            LogUtil.logWithTag(TAG, logMessage)
            EventRecorder.record("sendHeartbeat", logMessage)
        }
    }


    @Volatile
    var isClosed = true
    var connectionListener: ((Boolean) -> Unit)? = null
    var failureCallback: ((data: String, error: String?) -> Unit)? = null
    private var failedCount: Int = 0

    @Volatile
    var resetOnFailure = false
    private var lastReconnectTime: Long = 0
    private var lastHeartbeatTime: Long = 0
    private var lastConnectTime: Long = 0

    private val TAG: String = WebSocketHelper::class.java.simpleName
    private var url: String = "http://192.168.2.124:8078/ws"

    // guards replacing the socket on the executor thread
    private val lock = Any()
    /**
     * Runs on one thread with a queue of 200 tasks. When the queue is full, the oldest pending
     * task is dropped to make room for the newest.
     */
    private val executor = ThreadPoolExecutor(1, 1, 10L, TimeUnit.MINUTES, LinkedBlockingQueue(200), ThreadFactory { Thread(it) }, ThreadPoolExecutor.DiscardOldestPolicy())
    private val client = OkHttpClient.Builder().apply {
        this.pingInterval(30 * 1000L, TimeUnit.MILLISECONDS)
        this.a(30 * 1000L, TimeUnit.MILLISECONDS)
        this.b(15 * 1000L, TimeUnit.MILLISECONDS)
        this.c(15 * 1000L, TimeUnit.MILLISECONDS)
        this.callTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
    }.build()

    /**
     * Treats an unknown (null) network state as connected; only an explicit false counts as
     * offline.
     */
    private val networkConnected get() = networkState.value != false
    val networkState: t<Boolean> = NetworkStateLiveData

}
