/*
 * Carries a sleep mode and a sound type between Android components as a Parcelable, written as two
 * ints and read back by CREATOR in the same order.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

class SleepModeInfo(var mode: Int = SLEEP_MODE_NIGHT, var soundType: Int = SOUND_TYPE_RHYTHM_INDUCTION): Parcelable{
    companion object {
        /**
         * Process-wide flag held in the companion, so every instance shares it and it is never
         * written to the parcel.
         */
        var sleepHelping = false

        /**
         * 夜间睡眠
         * */
        const val SLEEP_MODE_NIGHT = 0

        /**
         * 午间睡眠
         * */
        const val SLEEP_MODE_NAP = 1

        /**
         * 节律诱导
         * */
        const val SOUND_TYPE_RHYTHM_INDUCTION = 1

        /**
         * 浅唱
         * */
        const val SOUND_TYPE_LIGHT_MUSIC = 2

        @JvmField
        val CREATOR:Parcelable.Creator<SleepModeInfo> = object:Parcelable.Creator<SleepModeInfo>{
            // Reads mode first, then soundType, mirroring writeToParcel; reordering either side
            // would swap the two values.
            override fun createFromParcel(parcel: Parcel): SleepModeInfo {
                return  SleepModeInfo(
                    parcel.readInt()
                    ,parcel.readInt()
                )
            }

            override fun newArray(n: Int): Array<SleepModeInfo?> {
                return  arrayOfNulls(n)
            }

        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mode)
        dest.writeInt(soundType)
    }
}
