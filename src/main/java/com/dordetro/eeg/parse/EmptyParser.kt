/*
 * EmptyParser implements IEegParser and does nothing. Each setup, release and data call is
 * ignored, and each start or stop call returns false.
 */
package com.dordetro.eeg.parse

class EmptyParser : IEegParser {

    override fun setEegParserCallback(iEegParserCallback: IEegParser.Callback) {

    }

    override fun initialize() {

    }

    override fun release() {

    }

    /**
     * Returning false reports that the operation did not begin. No callback is kept, so callers
     * never get results from this parser.
     */
    override fun startParseEeg(): Boolean {
        return false
    }

    override fun stopParseEeg(): Boolean {
        return false
    }

    override fun sendEegData(data: ByteArray) {

    }

    override fun sendImpData(data: ByteArray) {

    }

    override fun startBrainHealthTest(): Boolean {
        return false
    }

    override fun stopBrainHealthTest(): Boolean {
        return false
    }

    override fun startSleepHelp(): Boolean {
        return false
    }

    override fun stopSleepHelp(): Boolean {
        return false
    }

    override fun startImpTest(): Boolean {
        return false
    }

    override fun stopImpTest(): Boolean {
        return false
    }


}
