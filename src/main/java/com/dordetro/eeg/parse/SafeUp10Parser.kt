/*
 * Decodes one SAVE_UP_10 packet. parseEeg hex-encodes the bytes, checks the hex length and reads
 * the count at byte 3. It then converts 25 samples through parseToList and toWave and appends
 * three raw bytes, giving 29 floats.
 */
package com.dordetro.eeg.parse

import app.eeg.EegDeviceType
import app.util.LogUtils
import app.util.AppUtils

/**
 * 数据格式（16进制字符串）：第4字节为包计数，之后为25个电波值（每个3字节）、电量及2个其他字节
 */
class SafeUp10Parser : LocalParser() {

    override fun parseEeg(data: ByteArray): List<Float>? {

        // 转16进制字符串
        val hex = AppUtils.bytesToHex(data)

        // The slices below end at char 164, so 82 bytes are read.
        if (hex.length < EegDeviceType.SAVE_UP_10.packetInterval * 2) {
            LogUtils.error("SafeUp10Parser --> Invalid packet length!")
            return null
        }

        // 以6位长度为一组，将这一组数据解析成电波数值
        // 包计数
        val packetCount = hex.substring(6, 8).toInt(16)
        // 解析并将数据分成25个电波值,并做其他运算
        val dataBox = parseToList(hex.substring(8, 158))
        // 解析电量及其他数值
        val electricQuantity = hex.substring(158, 160)
        val other1 = hex.substring(160, 162)
        val other2 = hex.substring(162, 164)

        val dataList = arrayListOf<Float>()
        dataList.add(packetCount.toFloat())
        dataList.addAll(dataBox)
        // electricQuantity and the two other fields are unsigned single bytes, from 0 to 255.
        dataList.add(electricQuantity.toInt(16).toFloat())
        dataList.add(other1.toInt(16).toFloat())
        dataList.add(other2.toInt(16).toFloat())

        return  dataList
    }

    /**
     * @describe 解析并拆分数据块
     * @params hexStr 要拆分的数据块
     * @return 已做基本运算的电波数值集合
     */
    private fun parseToList(hexStr: String): MutableList<Float> {

        val list: MutableList<Float> = arrayListOf()

        for (i in 0..24) {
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
        // The Int product "* 5" stays within Int range before the float division, since -8388608*5
        // = -41943040. "7FFFFF" gives 5/24*10000 ≈ 2083.33.
        return if (head >= 0x80) {
            (this.toInt(16) - 0x1000000) * 5 / 8388607f / 24 * 10000
        } else {
            this.toInt(16) * 5 / 8388607f / 24 * 10000
        }
    }

}
