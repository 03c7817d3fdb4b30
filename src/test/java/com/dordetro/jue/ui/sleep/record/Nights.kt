package com.dordetro.jue.ui.sleep.record

import android.os.Looper
import com.app.base.net.RxHttpPlugins
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A phone signed in at the stand-in server, and nights slept there: a session, KS2 headband packets
 * over /ws, stop; the stand-in makes the report from the packets. The app's requests carry the token.
 */
class Nights {
    val server: StandInServer = StandInServer().start(0)
    private val http = OkHttpClient()
    private val json = ObjectMapper()
    private val token = server.signIn("13800000001")

    init {
        System.setProperty("jue.server_url", server.url())
        RxHttpPlugins.setRequestFunc { it.apply { param("userToken", token) } }
    }

    fun post(path: String, vararg kv: Pair<String, Any?>): JsonNode {
        val body = json.writeValueAsString(mapOf(*kv, "userToken" to token)).toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(server.url() + "/sleepUp/" + path).post(body).build()).execute().use {
            val env = json.readTree(it.body!!.string())
            check(env["code"].asText() == "M0001") { env.toString() }
            return env["data"]
        }
    }

    /** A night of [minutes] with EEG at [hz] on the first of the KS2 packet's 5 channels (50 Hz); returns its report id, 0 for none. */
    fun night(hz: Int, minutes: Int = 11): Int {
        val eegToken = post("sleep/start", "mode" to 1, "useHelper" to 1)["eegToken"].asText()
        val answered = CountDownLatch(1)
        val ws = http.newWebSocket(Request.Builder().url(server.url() + "/ws?token=" + eegToken).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) = answered.countDown()
            })
        for (f in 0 until 400) {
            val p = ByteArray(85)
            for (i in 0 until 25) { // 5 time points x 5 channels, each channel in its own phase
                val v = (Math.sin(2 * Math.PI * hz * (f * 5 + i / 5) / 50.0 + i % 5) * 100_000).toInt()
                p[2 + 3 * i] = (v shr 16).toByte(); p[3 + 3 * i] = (v shr 8).toByte(); p[4 + 3 * i] = v.toByte()
            }
            p[77] = 1
            ws.send(p.toByteString())
        }
        ws.send("start") // answered after the packets before it are stored
        check(answered.await(10, TimeUnit.SECONDS))
        ws.close(1000, null)
        synchronized(server.store()) { server.sleeps().last().start -= minutes * 60_000L }
        return post("sleep/stop", "eegToken" to eegToken)["recordId"].asInt()
    }

    /** Lets the app's requests come back to the main thread until [done]. */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    fun close() {
        RxHttpPlugins.setRequestFunc(null)
        System.clearProperty("jue.server_url")
        server.shutdown()
    }
}
