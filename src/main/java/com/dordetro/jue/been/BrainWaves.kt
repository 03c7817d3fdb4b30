/*
 * Holds one brain-wave and sleep reading with a start and end time. It moves across Android
 * parcels by writing its nine fields in declaration order and reading them back in that same order
 * through CREATOR.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class BrainWaves(
        var id: Int,
        var hertz: Int,
        var level: Int,
        var infant: Int,
        var heartRate: Int,

        var helper: Int,
        var musicId: Int,

        var start: Long,
        var end: Long) : Parcelable {

    companion object {

        /**
         * Values for the level field, from awake at 0 up to eye movement at 4; nothing in this
         * class keeps level inside this range.
         */
        const val SLEEP_LEVEL_SOBER = 0  //清醒
        const val SLEEP_LEVEL_LIGHT = 1  //浅睡
        const val SLEEP_LEVEL_MEDIUM = 2 //中睡
        const val SLEEP_LEVEL_DEEP = 3   //深度睡眠
        const val SLEEP_LEVEL_EYE_MOVE = 4  //眼动



        @JvmField val CREATOR = object : Parcelable.Creator<BrainWaves> {
            override fun createFromParcel(source: Parcel): BrainWaves = BrainWaves(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),

                    source.readInt(),
                    source.readInt(),

                    source.readLong(),
                    source.readLong())

            override fun newArray(size: Int): Array<BrainWaves?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * This order must match the reads in createFromParcel: seven ints, then the longs start and
     * end. Swapping any two writes would load values into the wrong fields with no error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeInt(hertz)
                dest.writeInt(level)
                dest.writeInt(infant)
                dest.writeInt(heartRate)

                dest.writeInt(helper)
                dest.writeInt(musicId)

                dest.writeLong(start)
                dest.writeLong(end)
    }
}
