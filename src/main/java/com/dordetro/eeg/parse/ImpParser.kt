/*
 * Turns short impedance reply packets into a five-slot pass/fail array, and hands out per-channel
 * request strings in rotation. parseImpStatus reads the first byte as a channel code and looks it
 * up in mImpChannels. It then decodes the payload into a decimal resistance and marks that
 * channel's slot. The same mImpResult array is updated and returned on every call, so results
 * build up until resetImpStatus zeroes them.
 */
package com.dordetro.eeg.parse

import app.util.AppUtils
import app.util.LogUtils

/**
 * 阻抗 解析器
 */
open class ImpParser {

    /**
     * Next position in mImpPassValueArray; it wraps back to 0 after index 4, so the five strings
     * repeat in order.
     */
    private var mImpPassValueIndex: Int = 0

    private val mImpChannels = mutableMapOf<String, Int>(
        "c9" to 1,
        "ca" to 2,
        "cb" to 3,
        "cc" to 4,
        "cd" to 5,
    )

    private val mImpResult: Array<Int> = arrayOf(0, 0, 0, 0, 0)

    private val mImpPassValueArray = arrayOf(
        "c93032305a",
        "ca3032305a",
        "cb3032305a",
        "cc3032305a",
        "cd3032305a",
    )

    fun getImpPassValue(): String {
        if (mImpPassValueIndex > 4) {
            mImpPassValueIndex = 0
        }
        val value = mImpPassValueArray[mImpPassValueIndex]
        mImpPassValueIndex++

        return value
    }


    /**
     * 处理阻抗数据
     * @return 检测结果
     */
    fun parseImpStatus(impByte: ByteArray): Array<Int>? {
        val impStr = AppUtils.bytesToHex(impByte)
        if (impByte.size == 4 || impByte.size == 5 || impByte.size == 6) {
            val dataType = impStr.substring(0, 2)    // 数据类型
            // Skips the first two and the last two hex characters, keeping only the payload
            // between the type byte and the final byte.
            val dataValue = impStr.substring(2, impStr.lastIndex - 1)  // 数据
            var hexStr = ""
            var tempStr = ""
            var index = 0
            // Each pair of hex digits becomes one character with that code; an odd trailing digit
            // is ignored.
            for (char in dataValue) {
                index++
                if (index % 2 == 0) {
                    hexStr += (tempStr + char).toInt(16).toChar()
                }
                tempStr = char.toString()
            }

            val finalChart = mImpChannels[dataType]
            if (finalChart == null) {
                LogUtils.error("parseImpStatus --> 阻抗数据异常2：$impStr")
                return null
            }

            LogUtils.debug("parseImpStatus --> 阻抗值 $finalChart = $hexStr")

            // Unparsable text keeps 1100, whose half (550) is not below 500, so the channel is
            // marked 0.
            var resistance = 1100
            try {
                resistance = hexStr.toInt()
            } catch (ex: NumberFormatException) {
                LogUtils.errorWithThrowable("parseImpStatus --> 阻抗数据异常3：$impStr", ex)
            }

            // 阻抗值的一半低于 500 记为 1，否则为 0
            mImpResult[finalChart - 1] = if (resistance / 2f < 500f) 1 else 0
            val result = mImpResult.contentToString()
            LogUtils.debug("parseImpStatus --> 本地阻抗结果:$result")

            return mImpResult

        } else {
            LogUtils.error("parseImpStatus --> 阻抗数据异常1：$impStr")
        }

        return null
    }


    fun resetImpStatus() {
        for (i in mImpResult.indices) {
            mImpResult[i] = 0
        }
    }

}
