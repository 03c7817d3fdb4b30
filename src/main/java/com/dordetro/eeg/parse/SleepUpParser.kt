/*
 * Decodes one sleep-device packet into a flat list of floats. The bytes are hex-encoded, and fixed
 * character ranges give a sequence number, 20 signed 24-bit EEG samples, three signed 8-bit
 * accelerometer axes and four raw impedance bytes. parseEeg calls the helpers and returns 28
 * values in that order, or null if the packet is too short.
 */
package com.dordetro.eeg.parse

import app.util.AppUtils
import app.util.LogUtils

/**
 *睡眠仪
 */
class SleepUpParser : LocalParser() {

    companion object {
        // The reads below end at hex index 142, i.e. 71 bytes.
        private const val PACKET_LENGTH = 71
    }

    private fun parseToAcc(hexStr: String): Float {

        try {
            val acc = hexStr.toInt(16)
            val factor =
                if (acc.and(0b10000000) > 0) {
                    // 负数
                    (0b11111111 - acc + 1) * -1.0f
                } else {
                    acc.toFloat()
                }
            // The two's-complement byte is scaled to the range -4 to just under 4. Example: 0xC0
            // gives acc 192, the high bit is set, (255-192+1)*-1 gives -64, and 4*(-64/128) gives
            // -2.0. Unparseable hex gives 0.
            return 4 * (factor / 0b10000000.toFloat())
        } catch (e: NumberFormatException) {
            return 0.0f
        }
    }

    private fun parseToList(hexStr: String): List<Float> {
        // Reads 20 chunks of 6 hex characters (3 bytes) each, so the input must be at least 120
        // characters.
        return (0 until 20).map {
            toWave(hexStr.substring(it * 6, (it + 1) * 6))
        }
    }

    private fun toWave(s: String): Float {
        val high = s.substring(0, 2).toInt(16)

        var wave = s.toInt(16)
        // Sign-extends the 24-bit value, so 0xFFFFFF becomes -1.
        if (high >= 0x80) {
            wave -= 0x1000000
        }
        // 24位采样值按满量程和增益换算
        return wave / 8.388607e6f / 76.5f * 1200
    }

    override fun parseEeg(data: ByteArray): List<Float>? {
        val hexStr = AppUtils.bytesToHex(data)
        // Longer packets are accepted, and any bytes after the 71st are ignored.
        if (hexStr.length < PACKET_LENGTH * 2) {
            LogUtils.error("SleepUpParser --> Invalid packet length!")
            return null
        }

        val packetSeq = hexStr.substring(6, 8).toInt(16)

        val eegData = hexStr.substring(8, 128).let(this::parseToList)
        val accX = hexStr.substring(128, 130).let(this::parseToAcc)
        val accY = hexStr.substring(130, 132).let(this::parseToAcc)
        val accZ = hexStr.substring(132, 134).let(this::parseToAcc)

        // The impedance bytes are kept as unsigned values from 0 to 255.
        val impPPG = hexStr.substring(134, 136)
        val impEEG1 = hexStr.substring(136, 138)
        val impEEG2 = hexStr.substring(138, 140)
        val impEX = hexStr.substring(140, 142)

        val result = ArrayList<Float>()
        result.add(packetSeq.toFloat())
        result.addAll(eegData)
        result.add(accX)
        result.add(accY)
        result.add(accZ)
        result.add(impPPG.toInt(16).toFloat())
        result.add(impEEG1.toInt(16).toFloat())
        result.add(impEEG2.toInt(16).toFloat())
        result.add(impEX.toInt(16).toFloat())

        return result
    }
}
