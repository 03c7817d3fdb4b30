/*
 * Carries one brain-wave sample and makes it Parcelable by hand; writeToParcel and
 * Creator.createFromParcel must keep the same field order, with a 1/0 flag before each nullable
 * int.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

/**
 *<p>
 * 脑电波
 */
data class BrainWave(
    var time: Long = 0L,
    var hertz: Int = 0,//脑电频率
    var level: Int? = 0,//1.清醒 2.浅睡 3.中睡 4.深睡5.眼动
    val infant: Int? = null,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeInt(hertz)
        // Null is written as a single 0 and a value as 1 followed by the int; e.g. level 3 writes
        // 1 then 3, while null writes 0.
        if (level != null){
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }else{
            parcel.writeInt(0)
        }

        if (infant != null){
            parcel.writeInt(1)
            parcel.writeInt(infant!!)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BrainWave> {

        override fun createFromParcel(parcel: Parcel): BrainWave {
            // Arguments are evaluated left to right, so each flag read stays paired with the value
            // read after it.
            return BrainWave(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<BrainWave?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BrainWave> = Creator()

        const val SLEEP_LEVEL_SOBER: Int = 1
        const val SLEEP_LEVEL_LIGHT: Int = 2
        const val SLEEP_LEVEL_MEDIUM: Int = 3
        const val SLEEP_LEVEL_DEEP: Int = 4
        const val SLEEP_LEVEL_EYE_MOVE: Int = 5
    }


}
