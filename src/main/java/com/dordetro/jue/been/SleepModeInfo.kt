/*
 * Pairs a mode with a sound type and passes them through Android Parcels as two ints, mode first.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

class SleepModeInfo(var mode: Int = SLEEP_MODE_NIGHT, var soundType: Int = SOUND_TYPE_PINK_NOISE) : Parcelable {

    companion object {
        /**
         * Mutable flag shared by every instance through the companion; it is never written to the
         * Parcel.
         */
        var sleepHelping = false

        const val SOUND_TYPE_PINK_NOISE = 1
        const val SOUND_TYPE_WHITE_NOISE = 2
        const val SOUND_TYPE_LIVE_MUSIC = 3

        const val SLEEP_MODE_NAP = 0
        const val SLEEP_MODE_NIGHT = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepModeInfo> {
            override fun createFromParcel(parcel: Parcel): SleepModeInfo {
                // Reads in the order writeToParcel writes, mode then soundType; changing either
                // side alone would swap the values.
                return SleepModeInfo(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SleepModeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mode)
        out.writeInt(soundType)
    }
}
