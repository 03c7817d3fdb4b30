/*
 * Carries one week's record summary across Android Parcels: its averages, report text and optional
 * per-line details. writeToParcel and CREATOR.createFromParcel share one format. Fields go out and
 * come back in the same fixed order. Each nullable Int is written as a presence flag, followed by
 * the value only when present. The detail list is written as a flag, then a count, then each
 * WeekLineInfo through its own writeToParcel.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class WeekRecordListInfo(
    val id: Int,
    val type: Int,
    var start: Long,
    var end: Long,
    var avgGrade: Int? = null,
    var avgEffect: Int? = null,
    var efficiency: Int? = null,
    var avgEfficiency: Int? = null,
    var avgTime: Long = 0,
    var reportDesc: String? = "",
    val detailList: List<WeekLineInfo>? = null
) :
    Parcelable {

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel writes them; a
     * change on either side must be mirrored on the other, or every later field reads shifted
     * data.
     */
    companion object CREATOR : Parcelable.Creator<WeekRecordListInfo> {
        override fun createFromParcel(parcel: Parcel): WeekRecordListInfo {
            val id = parcel.readInt()
            val type = parcel.readInt()
            val start = parcel.readLong()
            val end = parcel.readLong()
            // A leading 0 means null and no value follows; otherwise the next int is the value, so
            // the pair 1, 7 yields avgGrade 7 and a lone 0 yields null.
            val avgGrade = if (parcel.readInt() == 0) null else parcel.readInt()
            val avgEffect = if (parcel.readInt() == 0) null else parcel.readInt()
            val efficiency = if (parcel.readInt() == 0) null else parcel.readInt()
            val avgEfficiency = if (parcel.readInt() == 0) null else parcel.readInt()
            val avgTime = parcel.readLong()
            val reportDesc = parcel.readString()
            val detailList: ArrayList<WeekLineInfo>?
            if (parcel.readInt() == 0) {
                detailList = null
            } else {
                // The count written before the items sizes the list and ends the loop; a count of
                // 0 gives an empty list, which stays distinct from the null case flagged by the
                // preceding 0.
                val size = parcel.readInt()
                detailList = ArrayList(size)
                var i = 0
                while (i != size) {
                    detailList.add(WeekLineInfo.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return WeekRecordListInfo(
                id, type, start, end, avgGrade, avgEffect, efficiency,
                avgEfficiency, avgTime, reportDesc, detailList
            )
        }

        override fun newArray(size: Int): Array<WeekRecordListInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(type)
        dest.writeLong(start)
        dest.writeLong(end)
        if (avgGrade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgGrade!!)
        }
        if (avgEffect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgEffect!!)
        }
        if (efficiency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(efficiency!!)
        }
        if (avgEfficiency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgEfficiency!!)
        }
        dest.writeLong(avgTime)
        dest.writeString(reportDesc)
        if (detailList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(detailList.size)
            for (detail in detailList) {
                detail.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
