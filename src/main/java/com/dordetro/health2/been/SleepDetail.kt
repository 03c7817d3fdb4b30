/*
 * Carries one sleep record's metrics, scores, brain-wave users, optional dream and sleep-aid id,
 * and passes it between Android components as a Parcelable. writeToParcel emits every field in
 * constructor order, and the nested Creator rebuilds the object by reading that same sequence
 * back, so the two must change together. Nested BrainWave and DreamlandPost values are handed to
 * their own writeToParcel and CREATOR. Jackson skips sfSleepAidId during JSON handling, but it
 * still travels through the parcel.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore

data class SleepDetail(val sleepEfficiency: Int,
                       val efficiencyDot: Int,
                       val deepSleep: Int,
                       val deepSleepDot: Int,
                       val wakes: Int,
                       val wakeDot: Int,
                       val fallSleep: Int,
                       val fallSleepDot: Int,
                       val fallSleepDurations: Int,
                       val fallSleepDurationDot: Int,
                       val heartRate: Int? = null,
                       val infants: Int? = null,
                       val sleepEfficiencyScore: Float = 0f,
                       val deepSleepIndexScore: Float = 0f,
                       val wakesScore: Float = 0f,
                       val totalSleepDurationScore: Float = 0f,
                       val sleepTimeIndexScore: Float = 0f,

                       val sleepUsers: List<BrainWave>, val dream: DreamlandPost? = null,
                       @JsonIgnore var sfSleepAidId: Int) : Parcelable {

    /**
     * Returning 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the wire format, and createFromParcel reads by position, so
        // inserting or reordering a write shifts every later read.
        parcel.writeInt(sleepEfficiency)
        parcel.writeInt(efficiencyDot)
        parcel.writeInt(deepSleep)
        parcel.writeInt(deepSleepDot)
        parcel.writeInt(wakes)
        parcel.writeInt(wakeDot)
        parcel.writeInt(fallSleep)
        parcel.writeInt(fallSleepDot)
        parcel.writeInt(fallSleepDurations)
        parcel.writeInt(fallSleepDurationDot)
        // For example, a heartRate of 72 writes 1 and then 72, while null writes only 0 and the
        // reader then skips the value read.
        if (heartRate == null) parcel.writeInt(0) else {
            parcel.writeInt(1);parcel.writeInt(heartRate)
        }
        if (infants == null) parcel.writeInt(0) else {
            parcel.writeInt(1);parcel.writeInt(infants)
        }
        parcel.writeFloat(
            sleepEfficiencyScore
        )
        parcel.writeFloat(
            deepSleepIndexScore
        )
        parcel.writeFloat(
            wakesScore
        )
        parcel.writeFloat(
            totalSleepDurationScore
        )
        parcel.writeFloat(
            sleepTimeIndexScore
        )
        // The list is prefixed with its length, so a count of 2 makes the reader call
        // BrainWave.CREATOR exactly twice.
        parcel.writeInt(sleepUsers.size)
        for (sl in sleepUsers) {
            sl.writeToParcel(parcel, 0)
        }
        if (dream == null) parcel.writeInt(0) else {
            parcel.writeInt(1);dream.writeToParcel(parcel, 0)
        }
        parcel.writeInt(sfSleepAidId)
    }

    class Creator : Parcelable.Creator<SleepDetail> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read lands in the
         * parameter that matches its write position.
         */
        override fun createFromParcel(parcel: Parcel) = SleepDetail(
            parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(),
            if (parcel.readInt() == 0) null else
                parcel.readInt(),
            if (parcel.readInt() == 0) null else
                parcel.readInt(),
            parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
            List(parcel.readInt()) {
                BrainWave.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else
                DreamlandPost.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<out SleepDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepDetail> = Creator()
    }
}
