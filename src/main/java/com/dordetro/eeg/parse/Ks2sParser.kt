/*
 * Decodes one KS2S packet into 30 floats. parseEeg checks the byte length, hex-encodes the data
 * and reads fixed hex offsets. Five 24-character blocks each yield four samples through
 * parseToList and toWave, six two-byte fields go through parseToAcc, and three one-byte fields are
 * kept as raw values. Values are appended in packet order, so the 20 samples form one run right
 * after the packet count.
 */
package com.dordetro.eeg.parse

import app.eeg.EegDeviceType
import app.util.LogUtils
import app.util.AppUtils

/**
 * @description: ks2s
 */
class Ks2sParser : LocalParser() {

    /**
     * @describe 解析 ks2s 数据包
     * 第3字节为包计数，之后为5组电波数据（每组4个24位数值）、6个加速度数值（各2字节）及3个其他字节
     */
    override fun parseEeg(data: ByteArray): List<Float>? {
        val hex: String
        // Unlike the other parsers, this check counts bytes rather than hex characters. The slices
        // below read up to char 156, which is 78 bytes.
        if (data.size >= EegDeviceType.KS2S.packetInterval) {

            // 转16进制字符串
            hex = AppUtils.bytesToHex(data)
        } else {
            LogUtils.error("Ks2sParser --> Invalid packet length!")
            return null
        }
        // 解析
        // 包计数
        val packetCount = hex.substring(4, 6).toInt(16)
        // 解包电波
        val dataBox1 = parseToList(hex.substring(6, 30))
        val dataBox2 = parseToList(hex.substring(30, 54))
        val dataBox3 = parseToList(hex.substring(54, 78))
        val dataBox4 = parseToList(hex.substring(78, 102))
        val dataBox5 = parseToList(hex.substring(102, 126))

        // 解析六个 加速度 数值
        val acc1 = hex.substring(126, 130).parseToAcc()
        val acc2 = hex.substring(130, 134).parseToAcc()
        val acc3 = hex.substring(134, 138).parseToAcc()
        val acc4 = hex.substring(138, 142).parseToAcc()
        val acc5 = hex.substring(142, 146).parseToAcc()
        val acc6 = hex.substring(146, 150).parseToAcc()
        // 其他 数据
        val cardiogram = hex.substring(150, 152)
        val emg = hex.substring(152, 154)
        val other1 = hex.substring(154, 156)

        // 解析后的波形数据集合
        val dataList = arrayListOf<Float>()
        // The output order is the count, 20 samples, 6 accelerations, then cardiogram, emg and
        // other1 as unsigned byte values from 0 to 255.
        dataList.add(packetCount.toFloat())
        dataList.addAll(dataBox1)
        dataList.addAll(dataBox2)
        dataList.addAll(dataBox3)
        dataList.addAll(dataBox4)
        dataList.addAll(dataBox5)

        dataList.add(acc1)
        dataList.add(acc2)
        dataList.add(acc3)
        dataList.add(acc4)
        dataList.add(acc5)
        dataList.add(acc6)
        dataList.add(cardiogram.toInt(16).toFloat())
        dataList.add(emg.toInt(16).toFloat())
        dataList.add(other1.toInt(16).toFloat())

        return dataList
    }

    private fun String.parseToAcc(): Float {
        return try {
            val acc = this.toInt(16)
            // The fields are 16-bit two's complement: 0xFFC0 gives -64, so -2.0.
            if (acc and 0x8000 > 0) {
                (acc - 0x10000) / 128f * 4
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

        for (i in 0..3) {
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
        // This uses the same 24-bit sign rule as the other parsers but a different scale. "7FFFFF"
        // gives 8388607*4.5/8388607*1000 = 4500, and "800000" gives about -4500.
        return if (head >= 0x80) {
            (this.toInt(16) - 0x1000000) * 4.5f / 0x7FFFFF * 1000
        } else {
            this.toInt(16) * 4.5f / 0x7FFFFF * 1000
        }
    }
}
