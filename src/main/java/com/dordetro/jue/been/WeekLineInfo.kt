/*
 * Carries one week line's sleep figures and moves them through an Android Parcel. writeToParcel
 * writes the two Long bounds first, then each nullable field as an Int flag, followed by its value
 * only when the field is present. CREATOR reads the values back in the same order, so both sides
 * must list the fields identically.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class WeekLineInfo(var start: Long = 0L,
    var end: Long = 0L,
    var grade: Int? = 0,
    var effect: Int? = 0,
    var efficiency: Int? = 0,
    var n3Ratio: Int? = 0,
    var fallAsleep: Long? = 0L,
    var turnOver: Int? = 0,
    var heartRate: Int? = 0) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(start)
    parcel.writeLong(end)
    // Flag 0 means null, and no value follows it; flag 1 means the value comes next. For example,
    // grade = 5 writes 1 and then 5.
    if (grade == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(grade!!)
    }
    if (effect == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(effect!!)
    }
    if (efficiency == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(efficiency!!)
    }
    if (n3Ratio == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(n3Ratio!!)
    }
    // fallAsleep is the only nullable Long, so its value is written with writeLong and must be
    // read back with readLong.
    if (fallAsleep == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeLong(fallAsleep!!)
    }
    if (turnOver == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(turnOver!!)
    }
    if (heartRate == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(heartRate!!)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WeekLineInfo> = object : Parcelable.Creator<WeekLineInfo> {
      override fun createFromParcel(parcel: Parcel): WeekLineInfo {
        // Named arguments are evaluated in the order they are written, which matches the write
        // order; reordering them would shift every later read.
        return WeekLineInfo(
            start = parcel.readLong(),
            end = parcel.readLong(),
            grade = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            effect = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            efficiency = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            n3Ratio = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            fallAsleep = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            turnOver = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            heartRate = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
        )
      }

      // Returns all-null slots for the framework to fill.
      override fun newArray(size: Int): Array<WeekLineInfo?> = arrayOfNulls(size)
    }
  }
}
