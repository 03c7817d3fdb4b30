/*
 * Shared base for the local parsers, where subclasses only supply parseEeg. This class turns each
 * incoming packet into callbacks that run on the UI thread through iEegParserCallback. EEG packets
 * are parsed directly, while impedance packets go through a private ImpParser whose state
 * startImpTest clears. Brain-health and sleep-help requests are refused by returning false.
 */
package com.dordetro.eeg.parse

import app.ui.res.AppContext
import app.util.LogUtils
import org.jetbrains.anko.runOnUiThread

abstract class LocalParser : IEegParser {

    init {
        // javaClass is the runtime class, so the log names the concrete subclass.
        LogUtils.debug("init LocalParser: ${javaClass.name}")
    }

    private val impParser = ImpParser()


    override fun initialize() {
        // If setEegParserCallback has not been called yet, this does nothing, so the callback must
        // be set first for this notification to arrive.
        iEegParserCallback?.callServerEnabled(true)
    }

    override fun startParseEeg(): Boolean {
        return true
    }

    override fun sendEegData(data: ByteArray) {

        // A null result from parseEeg drops the packet without any callback.
        parseEeg(data)?.also {

            AppContext.context.runOnUiThread {
                iEegParserCallback?.callWaveList(it)
            }
        }
    }

    override fun stopParseEeg(): Boolean {
        return true
    }

    override fun startImpTest(): Boolean {
        // 阻抗解析仅针对阻抗数据，这里清空已有的数据
        impParser.resetImpStatus()
        return true
    }

    override fun sendImpData(data: ByteArray) {

        // 阻抗解析仅针对阻抗数据
        impParser.parseImpStatus(data)?.also {

            AppContext.context.runOnUiThread {

                // When index 4 is 1 and any of indexes 0..3 is 1, the callback receives the string
                // "stop" instead of the array contents.
                if (it[4] == 1 && (it[0] == 1 || it[1] == 1 || it[2] == 1 || it[3] == 1)) {
                    // 阻抗结束不打印结果
                    iEegParserCallback?.callImpResult("stop")
                } else {
                    iEegParserCallback?.callImpResult(it.contentToString())
                }
            }
        }
    }

    override fun stopImpTest(): Boolean {
        return true
    }

    override fun startBrainHealthTest(): Boolean {
        // 本地采集不支持脑健康
        return false
    }

    override fun stopBrainHealthTest(): Boolean {
        return false
    }

    override fun startSleepHelp(): Boolean {
        // 本地采集不支持睡眠助手
        return false
    }

    override fun stopSleepHelp(): Boolean {
        return false
    }

    override fun setEegParserCallback(iEegParserCallback: IEegParser.Callback) {
        this.iEegParserCallback = iEegParserCallback
    }

    override fun release() {}

    /**
     * @describe 解析脑电波数据包，数据无效时返回 null
     */
    abstract fun parseEeg(data: ByteArray): List<Float>?

    var iEegParserCallback: IEegParser.Callback? = null


}
