/*
 * Decodes one KS2_C8 packet into a flat float list of 46 values: the packet number, forty 24-bit
 * samples in five groups of eight, three signed acceleration bytes and two raw gyro bytes.
 * parseEeg slices the hex text at fixed offsets and hands the pieces to parseToList, toWave and
 * parseToAcc.
 */
package com.dordetro.eeg.parse

import app.util.AppUtils
import app.util.LogUtils
import app.eeg.EegDeviceType

class Ks2C8Parser: LocalParser() {

    private fun parseToAcc(hex: String): Float {
        var acc = 0f
        try {
            val integer = hex.toInt(16)
            // Reads the byte as two's complement and scales it by 4/128, so 0xC0 gives -64 and
            // then -2.0; bad hex leaves 0.
            acc = if (integer and 0x80 > 0) (0xff - integer + 1) * -1f else integer.toFloat()
            acc = acc / 128 * 4
        } catch (ex: NumberFormatException) {
        }

        return acc
    }

    private fun parseToList(hexStr: String): List<Float> {
        val value1 = hexStr.substring(0, 6)
        val value2 = hexStr.substring(6, 12)
        val value3 = hexStr.substring(12, 18)
        val value4 = hexStr.substring(18, 24)
        val value5 = hexStr.substring(24, 30)
        val value6 = hexStr.substring(30, 36)
        val value7 = hexStr.substring(36, 42)
        val value8 = hexStr.substring(42, 48)
        return listOf<Float>(
            toWave(value1),
            toWave(value2),
            toWave(value3),
            toWave(value4),
            toWave(value5),
            toWave(value6),
            toWave(value7),
            toWave(value8),
        )
    }

    private fun toWave(hex: String): Float {
        val head = hex.substring(0, 2).toInt(16)
        val int = hex.toInt(16)

        // Treats the 24 bits as signed and maps full scale to about ±4500: 0x7FFFFF gives 4500,
        // and 0x800000 gives about -4500.
        return ((if (head >= 128) int - 0x1000000 else int) * 4.5f / 8388607) * 1000
    }

    override fun parseEeg(data: ByteArray): List<Float>? {
        // The slices below read up to hex character 254, so shorter text makes substring throw.
        if (data.size < EegDeviceType.KS2_C8.packetInterval) {
            LogUtils.error("Ks2C8Parser --> Invalid packet length!")
            return null
        }

        val hex = AppUtils.bytesToHex(data)
        val packetNumber = hex.substring(2, 4).toInt(16)
        // Each group spans 48 hex characters, eight 6-character samples; characters 0–1 (the first
        // byte) are never read.
        val group1 = parseToList(hex.substring(4, 52))
        val group2 = parseToList(hex.substring(52, 100))
        val group3 = parseToList(hex.substring(100, 148))
        val group4 = parseToList(hex.substring(148, 196))
        val group5 = parseToList(hex.substring(196, 244))
        val accX = parseToAcc(hex.substring(244, 246))
        val accY = parseToAcc(hex.substring(246, 248))
        val accZ = parseToAcc(hex.substring(248, 250))
        val gyroX = hex.substring(250, 252)
        val gyroY = hex.substring(252, 254)

        val eegResult = mutableListOf<Float>()
        eegResult.add(packetNumber.toFloat())
        eegResult.addAll(group1)
        eegResult.addAll(group2)
        eegResult.addAll(group3)
        eegResult.addAll(group4)
        eegResult.addAll(group5)

        eegResult.add(accX)
        eegResult.add(accY)
        eegResult.add(accZ)

        eegResult.add(gyroX.toInt(16).toFloat())
        eegResult.add(gyroY.toInt(16).toFloat())
        return eegResult
    }

}
