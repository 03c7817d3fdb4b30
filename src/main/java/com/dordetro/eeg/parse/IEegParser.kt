/*
 * Defines what a device-specific EEG parser must offer: it takes raw EEG and impedance bytes, has
 * Boolean start/stop pairs for parsing, impedance, brain-health and sleep-help modes, and reports
 * wave lists, impedance results and server state through Callback.
 */
package com.dordetro.eeg.parse

interface IEegParser {
    fun setEegParserCallback(iEegParserCallback:Callback)
    fun initialize()
    fun sendEegData(data:ByteArray)
    fun sendImpData(data:ByteArray)
    fun startParseEeg(): Boolean
    fun stopParseEeg():Boolean
    fun startImpTest():Boolean
    fun stopImpTest():Boolean
    fun startBrainHealthTest():Boolean
    fun startSleepHelp():Boolean
    fun stopBrainHealthTest():Boolean
    fun stopSleepHelp():Boolean
    fun release()

    interface Callback{
        fun callWaveList(waveList:List<Float>)
        fun callImpResult(impResult:String)
        fun callServerEnabled(enabled:Boolean)
    }
    companion object{
        const val COMMEND_START="start"
        const val COMMEND_STOP="stop"
        const val COMMEND_RESULT_OK="OK"
    }
}
