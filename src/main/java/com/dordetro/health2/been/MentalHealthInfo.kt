/*
 * Holds three counts, a score and an end time, and makes them Parcelable. toMap converts the first
 * four values to strings in a map.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class MentalHealthInfo(
    var tjjc: Int = 0,
    var sjjc: Int = 0,
    var jyljc: Int = 0,
    var score: Int = 0,
    var endTime: Long = 0
) : Parcelable {
    /**
     * Reads four ints and then a long, in the same order writeToParcel writes them. Changing one
     * order without the other would shift every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    /**
     * endTime is left out of the returned map.
     */
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["tjjc"] = this.tjjc.toString()
        map["sjjc"] = this.sjjc.toString()
        map["jyljc"] = this.jyljc.toString()
        // The score goes under the key "scale", not "score".
        map["scale"] = this.score.toString()
        return map
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tjjc)
        parcel.writeInt(sjjc)
        parcel.writeInt(jyljc)
        parcel.writeInt(score)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MentalHealthInfo> {
        override fun createFromParcel(parcel: Parcel): MentalHealthInfo {
            return MentalHealthInfo(parcel)
        }

        override fun newArray(size: Int): Array<MentalHealthInfo?> {
            return arrayOfNulls(size)
        }
    }
}
