/*
 * Represents one sleep session with its time span, pattern, brain-wave list and aid id, passed
 * between components as a Parcelable. writeToParcel stores the list as a size followed by each
 * BrainWave, and CREATOR reads the fields back in that exact order. Equality and hashing use only
 * sfSleepAidId.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 睡眠记录类型
 * */
data class SleepRecord(
    val startTime: Long, val endTime: Long, var sleepPattern: Int, val sleepUsers: List<BrainWave>,val sfSleepAidId:Int
) : Parcelable {
    /**
     * Two records with the same sfSleepAidId are equal even if their times or brain-wave data
     * differ, so sets and maps keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SleepRecord

        if (sfSleepAidId != other.sfSleepAidId) return false

        return true
    }

    override fun hashCode(): Int {
        return sfSleepAidId
    }
    fun isNap():Boolean{
        return sleepPattern == SleepModeInfo.SLEEP_MODE_NAP;
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(sleepPattern)
        dest.writeInt(sleepUsers.size)
        for (u in sleepUsers)
            u.writeToParcel(dest, 0)
        dest.writeInt(sfSleepAidId)
    }

    companion object CREATOR : Parcelable.Creator<SleepRecord> {
        override fun createFromParcel(parcel: Parcel): SleepRecord {
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val sleepPattern = parcel.readInt()
            // The size written first tells how many BrainWave entries to read before sfSleepAidId.
            val sleepUserSize = parcel.readInt()
            val temp = ArrayList<BrainWave>(sleepUserSize)
            for (index in 0 until sleepUserSize) {
                temp.add(BrainWave.CREATOR.createFromParcel(parcel))
            }
            val sfSleepAidId = parcel.readInt()
            return SleepRecord(startTime, endTime, sleepPattern, temp, sfSleepAidId)
        }

        override fun newArray(size: Int): Array<SleepRecord?> {
            return arrayOfNulls(size)
        }
    }
}
