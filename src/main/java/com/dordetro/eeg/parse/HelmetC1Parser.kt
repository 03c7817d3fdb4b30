/*
 * Turns a helmet EEG packet into eight floats: the packet number, five scaled channel readings and
 * two trailing byte values. parseEeg rejects short packets, hex-encodes the data and slices it at
 * fixed offsets, and decode turns each three-byte group into a signed 24-bit number.
 */
package com.dordetro.eeg.parse

import app.eeg.EegDeviceType
import app.util.LogUtils
import app.util.AppUtils

class HelmetC1Parser:LocalParser(){
    /**
     * 把返回的16进制数据转成C1/C2/C3/C4/C5
     * hexStr为每个数（6位，所以是3个字节）
     */
    private fun decode(hexStr:String):Float{
        val statusStr=hexStr.substring(0,2)//截取第一个数（2位是一个字节）
        val status=Integer.parseInt(statusStr,16)
        var value=Integer.parseInt(hexStr, 16)//对6个数进行十六进制转十进制（整型）
        // A first byte of 128 or more marks a negative two's-complement value; for example, FFFFFF
        // gives 16777215 minus 16777216, which is -1.
        if(status>=128){//status>=128，有符号数
            value-=0x1000000//负数处理
        }
        return value/6.417284E8f*1200//计算公式
    }

    private fun parseToList(hexStr:String):List<Float>{
        val c1Str=hexStr.substring(0,6)
        val c2Str=hexStr.substring(6,12)
        val c3Str=hexStr.substring(12,18)
        val c4Str=hexStr.substring(18,24)
        val c5Str=hexStr.substring(24,30)
        return listOf(decode(c1Str),decode(c2Str),decode(c3Str),decode(c4Str),decode(c5Str))
    }


    override fun parseEeg(data: ByteArray): List<Float>? {
        if(data.size< EegDeviceType.HELMET_C1.packetInterval) {
            LogUtils.error("HelmetC1Parser --> Invalid packet length!")
            return null
        }

        // Offsets count two hex characters per byte: byte 0 is skipped, byte 1 is the packet
        // number, bytes 2 to 16 hold the five channels, and bytes 17 and 18 follow.
        val tempData=AppUtils.bytesToHex(data)

        //此处获取包序，按十六进制解析为整数
        val packNumStr = tempData.substring(2, 4)
        val packNum = Integer.parseInt(packNumStr, 16)

        //一个数据包有6*5个hexStr（按hexStr算），即3*5个字节（按字节算）
        val hexStr = tempData.substring(4, 34)
        val c1c2c3c4c5=parseToList(hexStr)
        //此处为尾部数据

        val dataEndStr =  tempData.substring(34, 36)
        //此处为接收尾
        val reBackStr =  tempData.substring(36, 38)

        val result= mutableListOf<Float>()

        result.add(packNum.toFloat())
        result.addAll(c1c2c3c4c5)
        result.add(Integer.parseInt(dataEndStr,16).toFloat())
        result.add(Integer.parseInt(reBackStr, 16).toFloat())
        return result
    }

}
