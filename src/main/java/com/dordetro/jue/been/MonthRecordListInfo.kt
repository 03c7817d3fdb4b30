/*
 * Carries one record's period, averaged scores, time, report text and optional line details across
 * Android component boundaries by flattening them into a Parcel. writeToParcel emits the fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. Each detail
 * entry is handed to MonthLineInfo's own parcel methods.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class MonthRecordListInfo(
    val id: Int,
    val type: Int,
    var start: Long,
    var end: Long,
    //成绩均值
    var avgGrade: Int? = null,
    var avgEffect:Int?=null,
    // 效率
    var avgEfficiency:Int?=null,
    //时间
    var avgTime:Long=0,
    var reportDesc:String?="",

    val detailList: List<MonthLineInfo>? = null
): Parcelable {
    override fun describeContents(): Int {
       return 0
   }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Field order here is the wire format: createFromParcel must read in exactly this
            // sequence, or every later value shifts.
            writeInt(id)
            writeInt(type)
            writeLong(start)
            writeLong(end)
            writeIntOrNull(avgGrade)
            writeIntOrNull(avgEffect)
            writeIntOrNull(avgEfficiency)
            writeLong(avgTime)
            writeString(reportDesc)
            if (detailList != null) {
                // A leading 1 or 0 flag keeps null apart from an empty list; two details write 1,
                // 2, then both entries, while null writes only 0.
                writeInt(1)
                writeInt(detailList.size)
                for (i in detailList) {
                    i.writeToParcel(out, flags)
                }
            } else {
                writeInt(0)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonthRecordListInfo> {
            override fun createFromParcel(parcel: Parcel): MonthRecordListInfo = with(parcel) {
                MonthRecordListInfo(
                   id = readInt(),
                    type=readInt(),
                    start = readLong(),
                    end = readLong(),
                    avgGrade = readIntOrNull(),
                    avgEffect = readIntOrNull(),
                    avgEfficiency = readIntOrNull(),
                    avgTime = readLong(),
                    reportDesc = readString(),
                    detailList = if (readInt() != 0) {
                        // The count written after the flag presizes the list and sets how many
                        // entries are read.
                        val size = readInt()
                        val list = ArrayList<MonthLineInfo>(size)
                        repeat(size) {
                            list.add(MonthLineInfo.CREATOR.createFromParcel(parcel))
                        }
                        list
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<MonthRecordListInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
