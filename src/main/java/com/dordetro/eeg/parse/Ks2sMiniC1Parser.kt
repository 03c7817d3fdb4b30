/*
 * Decodes one KS2S_MINI_C1 packet into floats. parseEeg hex-encodes the bytes, checks the length
 * and slices fixed hex offsets. parseToList turns the 20 six-character sample fields into values
 * with toWave, and parseToAcc converts the three one-byte acceleration fields. A non-null result
 * has 28 entries: the count, 20 samples, 3 accelerations, electricQuantity and 3 other bytes, in
 * that order.
 */
package com.dordetro.eeg.parse

import app.eeg.EegDeviceType
import app.util.LogUtils
import app.util.AppUtils

/**
 * 数据格式（16进制字符串）：第4字节为包计数，之后为20个电波值（每个3字节）、3个加速度、电量及3个其他字节
 * PS: 有效数据值为24位的16进制补码
 */
class Ks2sMiniC1Parser : LocalParser() {

    override fun parseEeg(data: ByteArray): List<Float>? {
        val hex = AppUtils.bytesToHex(data)
        if (hex.length < EegDeviceType.KS2S_MINI_C1.packetInterval * 2) {
            LogUtils.error("Ks2sMiniC1Parser --> Invalid packet length!")
            return null
        }

        // Hex offsets are twice the byte offsets, so chars 6..8 hold byte 3. The last slice ends
        // at char 142, so 71 bytes are read.
        val packetCount = hex.substring(6, 8).toInt(16)
        val dataBox = parseToList(hex.substring(8, 128))
        val acc1 = hex.substring(128, 130).parseToAcc()
        val acc2 = hex.substring(130, 132).parseToAcc()
        val acc3 = hex.substring(132, 134).parseToAcc()
        val electricQuantity = hex.substring(134, 136)
        val other1 = hex.substring(136, 138)
        val other2 = hex.substring(138, 140)
        val other3 = hex.substring(140, 142)


        val dataList = arrayListOf<Float>()
        dataList.add(packetCount.toFloat())
        dataList.addAll(dataBox)
        dataList.add(acc1)
        dataList.add(acc2)
        dataList.add(acc3)
        dataList.add(electricQuantity.toInt(16).toFloat())
        dataList.add(other1.toInt(16).toFloat())
        dataList.add(other2.toInt(16).toFloat())
        dataList.add(other3.toInt(16).toFloat())

        return dataList
    }

    private fun String.parseToAcc(): Float {
        return try {
            val acc = this.toInt(16)
            // This is a sign test on a single byte. For "C0", acc is 192, so 255 - 192 + 1 = 64
            // gives -64/128*4 = -2.0, while "40" gives 2.0.
            if (acc and 0x80 > 0) {
                ((((255 - acc + 1) * -1)/128f*4))
            } else {
                ((acc/128f*4))
            }
        } catch (e: NumberFormatException) {
            // A slice that is not valid hex yields 0 instead of throwing.
            0f
        }
    }

    /**
     * @describe 解析并拆分数据块
     * @params hexStr 要拆分的数据块
     * @return 已做基本运算的电波数值集合
     */
    private fun parseToList(hexStr: String): MutableList<Float> {

        val list: MutableList<Float> = arrayListOf()

        for (i in 0..19) {
            val hex = hexStr.substring(i * 6, (i + 1) * 6)
            list.add(hex.toWave())
        }

        return list
    }


    /**
     * @describe 将未做处理的电波值（6位16进制）换算为电波数值
     * @return 已做基本运算的电波数值
     */
    private fun String.toWave(): Float {
        val head = this.substring(0, 2).toInt(16)
        // A head byte of 0x80 or more marks a negative 24-bit value. "7FFFFF" scales to 1200/76.5
        // ≈ 15.69, and "800000" becomes 8388608 - 16777216 = -8388608, about -15.69.
        return if (head >= 0x80) {
            (this.toInt(16) - 0x1000000) / 8388607f / 76.5f * 1200
        } else {
            this.toInt(16) / 8388607f / 76.5f * 1200
        }
    }

}
