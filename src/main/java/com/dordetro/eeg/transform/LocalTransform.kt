/*
 * Turns raw EEG byte packets into lists of floats and passes them to a registered callback on the
 * UI thread. processData(ByteArray) reads DeviceConfig.mode and sends the bytes to the native
 * transformEeg, to parsePacket, or to an inline single-segment parser. The hex-based parsers share
 * the two's-complement helpers and work on the string returned by f.h.a.b.b.n.a.d. processBlock
 * runs bytes through the shared EegDecoder and reports a status string. The native library is
 * loaded when an instance is built, and results are dropped until setCallback has run.
 */
package com.dordetro.eeg.transform

import app.ui.res.AppContext
import app.eeg.device.DeviceConfig
import app.eeg.device.transform.EegDecoder
import app.eeg.device.transform.IEegTransform
import org.jetbrains.anko.runOnUiThread

/**
 * 本地 EEG 数据转换
 */
class LocalTransform() : IEegTransform {

    init {
        System.loadLibrary("transform-eeg")
    }

    /**
     * Read only when the UI-thread block runs; while it is null, data and status are dropped.
     */
    var callback: IEegTransform.IEegTransformCallback? = null // 回调
    /**
     * Holds decoder state for processBlock; release() resets it.
     */
    val decoder = EegDecoder()

    override fun needsCalibration(): Boolean = false
    override fun hasTimestamps(): Boolean = true
    override fun isOpen(): Boolean = true
    override fun isSupported(): Boolean = true
    /**
     * Only clears decoder state; the callback stays set.
     */
    override fun release(): Boolean {
        decoder.reset()
        return true
    }

    override fun reset() = Unit
    override fun start() = Unit
    override fun setCallback(iEegTransformCallback: IEegTransform.IEegTransformCallback) {
        callback = iEegTransformCallback
    }

    fun parseMicrovolts(hex: String): Float {
        /** 1. 3 字节 hex，补码有符号整数 */
        val high = hex.substring(0, 2).toInt(16)
        // A leading byte of 0x80 or more marks a negative 24-bit value: "FFFFFF" gives 16777215 -
        // 16777216 = -1 and "800000" gives -8388608, while "7FFFFF" stays 8388607, which the next
        // step scales to 4500.
        val signed = if (high >= 0x80) {
            hex.toInt(16) - 0x1000000
        } else {
            hex.toInt(16)
        }

        /** 2. 转换为电压 */
        return signed * 4.5f / 8388607 * 1000
    }

    /**
     * Needs at least 30 hex characters, split into five consecutive 6-character samples; a shorter
     * string throws StringIndexOutOfBoundsException.
     */
    fun parseChannels(hex: String): List<Float> {
        return listOf(
            parseMicrovolts(hex.substring(0, 6)),
            parseMicrovolts(hex.substring(6, 12)),
            parseMicrovolts(hex.substring(12, 18)),
            parseMicrovolts(hex.substring(18, 24)),
            parseMicrovolts(hex.substring(24, 30))
        )
    }

    fun parseSignedByte(hex: String): Float {
        // Non-hex input yields 0f instead of throwing. With bit 0x80 set the byte is two's
        // complement: "FF" gives -(255-255+1) = -1, scaled to -0.03125; "80" gives -128, scaled to
        // -4.
        val value = hex.toIntOrNull(16) ?: return 0f
        val signed = if ((value and 0x80) > 0) (0xFF - value + 1) * -1 else value
        return signed / 128f * 4f
    }

    /**
     * 将 3 字节 hex 转换为有符号采样值并缩放
     */
    fun parseScaledSample(hex: String): Float {
        /** 1. 3 字节 hex，补码有符号整数 */
        val high = hex.substring(0, 2).toInt(16)
        val signed = if (high >= 0x80) {
            hex.toInt(16) - 0x1000000
        } else {
            hex.toInt(16)
        }

        // Same sign handling as parseMicrovolts with a different scale: "7FFFFF" gives 8388607 /
        // 6.417284E8 * 1200, about 15.69.
        return signed / 6.417284E+8f * 1200
    }

    private fun processData(data: ByteArray, eegMode: Int) {
        // Unknown modes produce null, so nothing reaches the callback.
        var dataList: List<Float>? = when (eegMode) {
            1 -> transformEeg(data).toList()
            2 -> parsePacket(data)
            3 -> {
                if (data.size < 21) {
                    null
                } else {
                    // Mode 3 reads only the first five-sample segment and returns eight floats:
                    // packet count, five samples, then the bytes at characters 34 and 36 as raw
                    // values.
                    val str = f.h.a.b.b.n.a.d(data)
                    val rawPacketCount = str.substring(2, 4).toInt(16)
                    val segment0Data = str.substring(4, 34)
                    val ch0Hex = segment0Data.substring(0, 6)
                    val ch1Hex = segment0Data.substring(6, 12)
                    val eegValues = listOf(
                        parseScaledSample(ch0Hex),
                        parseScaledSample(ch1Hex),
                        parseScaledSample(segment0Data.substring(12, 18)),
                        parseScaledSample(segment0Data.substring(18, 24)),
                        parseScaledSample(segment0Data.substring(24, 30))
                    )

                    val swBand = str.substring(34, 36)
                    val sEnergy = str.substring(36, 38)

                    arrayListOf<Float>().apply {
                        add(rawPacketCount.toFloat())
                        addAll(eegValues)
                        add(swBand.toInt(16).toFloat())
                        add(sEnergy.toInt(16).toFloat())
                    }
                }
            }
            else -> null
        }
        // The list is captured now, but the callback is looked up only when the UI-thread block
        // runs.
        dataList?.let {
            AppContext.context.runOnUiThread {
                callback?.onData(it)
            }
        }
    }

    fun parsePacket(data: ByteArray): List<Float>? {
        // Short packets return null, so processData delivers nothing. Offsets below are character
        // positions in the string from f.h.a.b.b.n.a.d.
        if (data.size < 85) return null

        val str = f.h.a.b.b.n.a.d(data)

        val rawPacketCount = str.substring(2, 4).toInt(16)

        val segment0Data = str.substring(4, 34)
        val segment0Values = parseChannels(segment0Data)

        val segment1Data = str.substring(34, 64)
        val segment1Values = parseChannels(segment1Data)

        val segment2Data = str.substring(64, 94)
        val segment2Values = parseChannels(segment2Data)

        val segment3Data = str.substring(94, 124)
        val segment3Values = parseChannels(segment3Data)

        val segment4Data = str.substring(124, 154)
        val segment4Values = parseChannels(segment4Data)

        val leadOffHex = str.substring(154, 156)
        val gainHex = str.substring(156, 158)

        // Result order: packet count, 25 samples from five segments of five channels, lead-off and
        // gain as raw byte values, three scaled accelerometer values, then battery, 32 floats in
        // all.
        val result = mutableListOf<Float>()
        result.add(rawPacketCount.toFloat())
        result.addAll(segment0Values)
        result.addAll(segment1Values)
        result.addAll(segment2Values)
        result.addAll(segment3Values)
        result.addAll(segment4Values)

        result.add(leadOffHex.toInt(16).toFloat())
        result.add(gainHex.toInt(16).toFloat())

        val accelXHex = str.substring(158, 160)
        result.add(parseSignedByte(accelXHex))

        val accelYHex = str.substring(160, 162)
        result.add(parseSignedByte(accelYHex))

        val accelZHex = str.substring(162, 164)
        result.add(parseSignedByte(accelZHex))

        val batteryHex = str.substring(168, 170)
        // The raw byte is divided by 5, so "64" (100) becomes 20.0.
        val battery = batteryHex.toInt(16) / 5f
        result.add(battery)

        return result
    }

    /**
     * The mode is read on every call, so a change applies to the next packet.
     */
    override fun processData(data: ByteArray) {

        processData(
            data,
            DeviceConfig.mode
        )

    }

    override fun processBlock(data: ByteArray) {
        // A null decode result sends no status.
        val rawData = decoder.decode(data)
        rawData?.let {
            AppContext.context.runOnUiThread {
                // 第 5 位为 1 且前 4 位任一为 1 时通知停止
                if (it[4] == 1 && (it[0] == 1 || it[1] == 1 || it[2] == 1 || it[3] == 1)) {
                    callback?.onStatus("stop")
                } else {
                    callback?.onStatus(it.contentToString())
                }
            }
        }
    }

    override fun isBusy(): Boolean = false

    override fun markReady() {
        callback?.setReady(true)
    }

    /**
     * Provided by the transform-eeg library loaded in init; used only for mode 1.
     */
    external fun transformEeg(input: ByteArray): FloatArray

}
