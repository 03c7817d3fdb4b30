/*
 * Hands EEG parsing to a native library, and splits outgoing data into 20-byte chunks for the
 * parent class and MonitorEeg.
 */
package com.dordetro.eeg.parse

import app.eeg.MonitorEeg

class Ks1Parser : LocalParser() {

    private val mSplitSize = 20

    init {
        System.loadLibrary("eeg-parser")
    }

    private external fun nativeParseEeg(input: ByteArray): FloatArray

    override fun parseEeg(data: ByteArray): List<Float> {
        return nativeParseEeg(data).toList()
    }

    override fun sendEegData(data: ByteArray) {
        // 拆包
        val size = data.size / mSplitSize
        if (size > 0) {
            for (i in 0 until size) {
                val d = data.copyOfRange(i * mSplitSize, (i + 1) * mSplitSize)
                super.sendEegData(d)
                MonitorEeg.storeData(d)
            }
        }
    }

}
