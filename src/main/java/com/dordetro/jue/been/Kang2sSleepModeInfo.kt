/*
 * Carries the chosen sleep mode and sound type as a Parcelable, so the pair can be written to and
 * rebuilt from a Parcel; the companion holds the allowed codes, a shared sleepHelping flag and the
 * CREATOR that rebuilds instances.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

class Kang2sSleepModeInfo(
    /**
     * 模式类型
     * [SLEEP_MODE_NAP]
     * [SLEEP_MODE_NIGHT]
     */
    var mode: Int = SLEEP_MODE_NIGHT,
    /**
     * 声音类型
     */
    var soundType: Int = SOUND_TYPE_PINK_NOISE,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: createFromParcel reads mode first, then soundType.
        out.writeInt(mode)
        out.writeInt(soundType)
    }

    companion object {

        /**
         * 晚间
         */
        const val SLEEP_MODE_NIGHT = 1

        /**
         * 白天
         */
        const val SLEEP_MODE_NAP = 0

        /**
         * 粉噪
         */
        const val SOUND_TYPE_PINK_NOISE = 1

        /**
         * 白噪
         */
        const val SOUND_TYPE_WHITE_NOISE = 2
        const val SOUND_TYPE_LIVE_MUSIC = 3

        /**
         * 正在帮你入睡中
         */
        var sleepHelping = false

        /**
         * JvmField makes CREATOR a plain static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Kang2sSleepModeInfo> {
            override fun createFromParcel(parcel: Parcel): Kang2sSleepModeInfo {
                // Arguments are evaluated left to right, so these reads match the write order.
                return Kang2sSleepModeInfo(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Kang2sSleepModeInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
