/*
 * Decodes one KS2 packet into a flat float list of 34 values. These are the packet number and
 * twenty-five 24-bit samples in five groups of five, followed by body posture, one raw byte, three
 * signed acceleration values, two raw bytes and a gyro byte divided by 5. Offsets are fixed, so
 * parseEeg needs at least 170 hex characters after the length check.
 */
package com.dordetro.eeg.parse

import app.util.AppUtils
import app.util.LogUtils
import app.eeg.EegDeviceType

class Ks2Parser : LocalParser() {

    private fun parseToAcc(hex: String): Float {
        var acc = 0f
        try {
            val integer = hex.toInt(16)
            // A two's complement byte scaled by 4/128: 0x40 gives 2.0, and 0xFF gives -1 and then
            // -0.03125; unparsable text yields 0.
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
        return listOf<Float>(toWave(value1), toWave(value2), toWave(value3), toWave(value4), toWave(value5))
    }

    private fun toWave(hex: String): Float {
        val head = hex.substring(0, 2).toInt(16)
        val int = hex.toInt(16)

        // Samples with a top byte of 0x80 or more are negative: 0xFFFFFF becomes -1, which is
        // about -0.00054 after scaling.
        return ((if (head >= 128) int - 0x1000000 else int) * 4.5f / 8388607) * 1000
    }

    override fun parseEeg(data: ByteArray): List<Float>? {
        if (data.size < EegDeviceType.KS2.packetInterval) {
            LogUtils.error("Ks2Parser --> Invalid packet length!")
            return null
        }

        val hex = AppUtils.bytesToHex(data)
        val packetNumber = hex.substring(2, 4).toInt(16)
        // Groups are 30 hex characters each; the first packet byte is skipped.
        val group1 = parseToList(hex.substring(4, 34))
        val group2 = parseToList(hex.substring(34, 64))
        val group3 = parseToList(hex.substring(64, 94))
        val group4 = parseToList(hex.substring(94, 124))
        val group5 = parseToList(hex.substring(124, 154))
        // Body posture and acc1 are stored unscaled.
        val bodyposture = hex.substring(154, 156)
        val acc1 = hex.substring(156, 158)
        val acc2 = parseToAcc(hex.substring(158, 160))
        val acc3 = parseToAcc(hex.substring(160, 162))
        val acc4 = parseToAcc(hex.substring(162, 164))
        val acc5 = hex.substring(164, 166).toInt(16).toFloat()
        val acc6 = hex.substring(166, 168).toInt(16).toFloat()
        val gyroX = hex.substring(168, 170)

        val eegResult = mutableListOf<Float>()
        eegResult.add(packetNumber.toFloat())
        eegResult.addAll(group1)
        eegResult.addAll(group2)
        eegResult.addAll(group3)
        eegResult.addAll(group4)
        eegResult.addAll(group5)

        eegResult.add(bodyposture.toInt(16).toFloat())
        eegResult.add(acc1.toInt(16).toFloat())
        eegResult.add(acc2)      // acc_x
        eegResult.add(acc3)      // acc_y
        eegResult.add(acc4)      // acc_z
        eegResult.add(acc5)
        eegResult.add(acc6)
        // Divided by 5, so 0x32 (50) becomes 10.0.
        eegResult.add(gyroX.toInt(16) / 5f)
        return eegResult
    }

}
