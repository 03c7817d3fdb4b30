/*
 * Sends each parser call either to local behaviour or to a command exchanged with the server.
 * parseEeg picks the local parser by device model. Each server start or stop sends a JSON frame
 * with the token, type and command, then blocks until a reply or a timeout. Replies arrive through
 * WebSocketClient.messageCallback into a queue, and command clears that queue before every send.
 * The flags helping and brainHealth record which server sessions were started; the stop calls and
 * data forwarding follow them.
 */
package app.eeg.socket

import app.eeg.BrainWaveManager
import app.eeg.EegDeviceType
import app.util.LogUtils
import com.dordetro.eeg.parse.IEegParser
import com.dordetro.eeg.parse.Ks2Parser
import com.dordetro.eeg.parse.Ks2sMiniC1Parser
import com.dordetro.eeg.parse.LocalParser
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 脑电解析器（KS2 与 KS2S mini 共用一个实例）：波形总在本地解析给界面；助眠时（useServer）与脑健康测试期间另把原始
 * 数据包经 WebSocketClient 发给服务器，各项开始/停止以命令字（start/stop）发出，服务器回复 OK 即成功。
 */
class WebSocketEegParser : LocalParser() {

    companion object {
        /**
         * 开始助眠时服务器返回的 eegToken，随每条命令发出
         */
        var token: String = ""

        /**
         * When false, the parse and impedance commands succeed locally and startSleepHelp returns
         * false.
         */
        var useServer: Boolean = false

        /**
         * Applies separately to connecting and to the reply, so one command can block for up to 30
         * s.
         */
        private const val TIMEOUT_SECONDS = 15L
    }

    private val ks2Parser = Ks2Parser()
    private val ks2sMiniParser = Ks2sMiniC1Parser()
    private val replies = LinkedBlockingQueue<String>()
    /**
     * Becomes true only after the server answers OK to the sleep-help start.
     */
    @Volatile
    private var helping = false

    /** 脑健康测试开始（服务器已回复 OK）到停止之间为 true：数据包也发给服务器 */
    @Volatile
    private var brainHealth = false

    /**
     * The model is checked again for every packet.
     */
    override fun parseEeg(data: ByteArray): List<Float>? =
        if (BrainWaveManager.deviceModel == EegDeviceType.KS2S_MINI_C1) ks2sMiniParser.parseEeg(data)
        else ks2Parser.parseEeg(data)

    override fun initialize() {
        if (!useServer) {
            super.initialize()
            return
        }
        // The connection result reaches the callback asynchronously through open.
        open { iEegParserCallback?.callServerEnabled(it) }
    }

    override fun sendEegData(data: ByteArray) {
        // The local parse always runs, so the screen gets waveforms even when the server is used.
        super.sendEegData(data)
        if (useServer || brainHealth) WebSocketClient.send(data)
    }

    override fun startParseEeg(): Boolean = !useServer || command("parseEeg", IEegParser.COMMEND_START)

    override fun stopParseEeg(): Boolean = !useServer || command("parseEeg", IEegParser.COMMEND_STOP)

    /**
     * The server command is sent only if the local impedance test started.
     */
    override fun startImpTest(): Boolean = super.startImpTest() && (!useServer || command("impTest", IEegParser.COMMEND_START))

    override fun stopImpTest(): Boolean = !useServer || command("impTest", IEegParser.COMMEND_STOP)

    override fun startSleepHelp(): Boolean = useServer && command("sleepHelp", IEegParser.COMMEND_START).also { helping = it }

    /**
     * 结束助眠时页面会同时清掉 useServer 并关闭连接：按已开始的助眠发出停止，必要时重连，发完关闭
     */
    override fun stopSleepHelp(): Boolean = helping && command("sleepHelp", IEegParser.COMMEND_STOP).also {
        helping = false
        if (!useServer) WebSocketClient.close()
    }

    override fun startBrainHealthTest(): Boolean = command("brainHealth", IEegParser.COMMEND_START).also { brainHealth = it }

    override fun stopBrainHealthTest(): Boolean {
        brainHealth = false
        // brainHealth is already cleared, so forwarding stops even if this command fails.
        return command("brainHealth", IEegParser.COMMEND_STOP).also {
            if (!useServer) WebSocketClient.close()
        }
    }

    override fun release() {
        WebSocketClient.close()
    }

    private fun open(onResult: (Boolean) -> Unit) {
        // Every open replaces both callbacks, so only the latest caller's onResult hears the
        // outcome.
        WebSocketClient.messageCallback = { replies.offer(it) }
        WebSocketClient.connectionCallback = onResult
        // 排在已提交的关闭之后
        WebSocketClient.executor.execute { WebSocketClient.connect() }
    }

    /**
     * 发送一条命令并等待服务器回复（调用方在后台线程）；未连接时先连接
     */
    private fun command(type: String, word: String): Boolean {
        if (!WebSocketClient.connected || WebSocketClient.closed) {
            val opened = LinkedBlockingQueue<Boolean>()
            open { opened.offer(it) }
            // poll gives null on timeout, which counts as failure just like false.
            if (opened.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS) != true) {
                LogUtils.error("WebSocketEegParser --> 服务器连接失败：$type $word")
                return false
            }
        }
        // Drops replies left from earlier frames, so the reply read below belongs to this command.
        replies.clear()
        val frame = JSONObject().put("token", token).put("type", type).put("command", word).toString()
        if (!WebSocketClient.send(frame)) return false
        // Any reply other than the OK word, or no reply at all, gives false.
        return replies.poll(TIMEOUT_SECONDS, TimeUnit.SECONDS) == IEegParser.COMMEND_RESULT_OK
    }
}
