/*
 * Lists each supported EEG headset model as an enum entry. Each entry pairs the Bluetooth names
 * the model advertises with its channel count, sample rate, packet interval, buffer size, filter
 * flag, the parser that decodes its packets, and its BLE service and characteristic UUIDs. Every
 * entry constructs its own parser, so entries that share a parser class still hold separate
 * instances. Because parser is a var on an enum singleton, reassigning it changes decoding for
 * every user of that entry.
 */
package app.eeg

import app.ble.BleUuids
import com.dordetro.eeg.been.BleInfo
import com.dordetro.eeg.parse.HelmetC1Parser
import com.dordetro.eeg.parse.IEegParser
import com.dordetro.eeg.parse.Ks1Parser
import com.dordetro.eeg.parse.Ks2C8Parser
import com.dordetro.eeg.parse.Ks2Parser
import com.dordetro.eeg.parse.Ks2sMiniC1Parser
import com.dordetro.eeg.parse.Ks2sParser
import com.dordetro.eeg.parse.SafeUp10Parser

/**
 * EEG设备类型枚举
 * 定义不同型号的脑电设备及其参数
 */
enum class EegDeviceType(
    val type: Int,                      // 设备类型标识
    val bleNames: Array<String>,       // 蓝牙设备名称列表
    val displayName: String,            // 设备显示名称
    val channelCount: Int,
    val sampleRate: Int,
    val packetInterval: Int,
    val bufferSize: Int,
    val isFiltered: Boolean,
    var parser: IEegParser,            // 数据解析器
    val bleInfo: BleInfo               // BLE设备信息
) {
    /**
     * Types run 1 to 10 in declaration order with no repeats. Here the first BleInfo argument is
     * packetInterval plus 3 (40 gives 43), and every other entry keeps that same relation.
     */
    KS1(
        type = 1,
        bleNames = arrayOf("BrainUp20"),
        displayName = "康睡1代",
        channelCount = 4,
        sampleRate = 50,
        packetInterval = 40,
        bufferSize = 200,
        isFiltered = true,
        parser = Ks1Parser(),
        bleInfo = BleInfo(
            43,
            BleUuids.FE84_SERVICE,
            BleUuids.WRITE_CHAR_B,
            BleUuids.WRITE_CHAR_A
        )
    ),
    /**
     * Differs from KS1 only in type, BLE name and display name. isFiltered is true only for the
     * three FE84_SERVICE entries: this one, KS1 and HELMET_C1.
     */
    KS1_RABBIT_EARS(
        type = 2,
        bleNames = arrayOf("BrainUp31"),
        displayName = "康睡1代(兔耳朵)",
        channelCount = 4,
        sampleRate = 50,
        packetInterval = 40,
        bufferSize = 200,
        isFiltered = true,
        parser = Ks1Parser(),
        bleInfo = BleInfo(
            43,
            BleUuids.FE84_SERVICE,
            BleUuids.WRITE_CHAR_B,
            BleUuids.WRITE_CHAR_A
        )
    ),
    /**
     * Entries on FFE0_SERVICE pass FFE3 then FFE1; entries on FE84_SERVICE pass WRITE_CHAR_B
     * then A. Keep that order when adding a device.
     */
    KS2(
        type = 3,
        bleNames = arrayOf("BrainUp70B"),
        displayName = "康睡2代",
        channelCount = 5,
        sampleRate = 50,
        packetInterval = 85,
        bufferSize = 250,
        isFiltered = false,
        parser = Ks2Parser(),
        bleInfo = BleInfo(
            88,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    ),
    /**
     * Uses the same service and characteristics as KS2 but has four channels, and packetInterval
     * 81 gives 84 in BleInfo.
     */
    KS2S(
        type = 4,
        bleNames = arrayOf("BrainUp7SB"),
        displayName = "康睡2s",
        channelCount = 4,
        sampleRate = 50,
        packetInterval = 81,
        bufferSize = 250,
        isFiltered = false,
        parser = Ks2sParser(),
        bleInfo = BleInfo(
            84,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    ),
    /**
     * The only FE84 entry with one channel; its sampleRate 100 is the highest in the list and its
     * packetInterval 21 is the smallest.
     */
    HELMET_C1(
        type = 5,
        bleNames = arrayOf("BrainUp31H"),
        displayName = "安全帽1通道",
        channelCount = 1,
        sampleRate = 100,
        packetInterval = 21,
        bufferSize = 200,
        isFiltered = true,
        parser = HelmetC1Parser(),
        bleInfo = BleInfo(
            24,
            BleUuids.FE84_SERVICE,
            BleUuids.WRITE_CHAR_B,
            BleUuids.WRITE_CHAR_A
        )
    ),
    /**
     * Has the largest packet: eight channels, packetInterval 128 and BleInfo 131.
     */
    KS2_C8(
        type = 6,
        bleNames = arrayOf("BrainUp70C"),
        displayName = "康睡2代8通道（全脑帽）",
        channelCount = 8,
        sampleRate = 50,
        packetInterval = 128,
        bufferSize = 250,
        isFiltered = false,
        parser = Ks2C8Parser(),
        bleInfo = BleInfo(
            131,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    ),
    /**
     * Holds the same channelCount, rates, buffer, parser class and BleInfo as KS2. Only type, BLE
     * name and display name differ, and KS2_C2 repeats the same pattern.
     */
    KS2_C1(
        type = 7,
        bleNames = arrayOf("BrainUp71B"),
        displayName = "康睡2代1通道",
        channelCount = 5,
        sampleRate = 50,
        packetInterval = 85,
        bufferSize = 250,
        isFiltered = false,
        parser = Ks2Parser(),
        bleInfo = BleInfo(
            88,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    ),
    KS2_C2(
        type = 8,
        bleNames = arrayOf("BrainUp72B"),
        displayName = "康睡2代2通道",
        channelCount = 5,
        sampleRate = 50,
        packetInterval = 85,
        bufferSize = 250,
        isFiltered = false,
        parser = Ks2Parser(),
        bleInfo = BleInfo(
            88,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    ),
    /**
     * The only entry on FFF0_SERVICE, and it passes FFF2_CHAR before FFF1_CHAR.
     */
    KS2S_MINI_C1(
        type = 9,
        bleNames = arrayOf("BrainUp80B"),
        displayName = "康睡2sMini单通道",
        channelCount = 1,
        sampleRate = 10,
        packetInterval = 74,
        bufferSize = 200,
        isFiltered = false,
        parser = Ks2sMiniC1Parser(),
        bleInfo = BleInfo(
            77,
            BleUuids.FFF0_SERVICE,
            BleUuids.FFF2_CHAR,
            BleUuids.FFF1_CHAR
        )
    ),
    /**
     * The only entry with two BLE names, so either advertised name maps to this type. It reuses
     * KS2's BLE layout (88, FFE0, FFE3, FFE1) with one channel at sampleRate 10.
     */
    SAVE_UP_10(
        type = 10,
        bleNames = arrayOf("SafeUp10", "SaveUp10"),
        displayName = "安全帽单通道",
        channelCount = 1,
        sampleRate = 10,
        packetInterval = 85,
        bufferSize = 250,
        isFiltered = false,
        parser = SafeUp10Parser(),
        bleInfo = BleInfo(
            88,
            BleUuids.FFE0_SERVICE,
            BleUuids.FFE3_CHAR,
            BleUuids.FFE1_CHAR
        )
    )
}
