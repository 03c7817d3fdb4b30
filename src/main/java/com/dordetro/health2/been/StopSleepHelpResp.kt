/*
 * Holds a sleep-aid session response and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable Int is preceded by a 0/1 presence flag. getMedalLevel turns the continueDays text into
 * a medal level number.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

data class StopSleepHelpResp(
    var status: Int? = 3,//状态 1开始 2结束 3未开始
    var title: String?=null,
    var url: String? = null,
    var continueDays :String? = "0",//坚持天数
    var nextMedalDays : Int? = 0,//距离下个勋章具体还有多少天
    var sfSleepAidId : Int,//助眠记录id
) : Parcelable {
    /**
     * Only the five exact continueDays labels give levels 1–5, for example "2周" gives 3. Any other
     * text, including the default "0" or null, gives 0.
     */
    fun getMedalLevel():Int{
        return when(continueDays){
            "3天" -> 1
            "1周" -> 2
            "2周" -> 3
            "3周" -> 4
            "1个月" -> 5
            else -> 0
        }

    }
    companion object{
        /**
         * BEGIN and END match status values 1 and 2; the default status 3 has no constant here.
         */
        const val BEGIN = 1
        const val END = 2
        @JvmField val CREATOR = object : Parcelable.Creator<StopSleepHelpResp> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Arguments are read in the order writeToParcel wrote them. A 0 flag for status or
                // nextMedalDays restores null without reading a value.
                StopSleepHelpResp(
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<StopSleepHelpResp?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
            writeString(title)
            writeString(url)
            writeString(continueDays)
            if (nextMedalDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nextMedalDays!!)
            }
            // sfSleepAidId is non-null, so it is written with no flag and read last.
            writeInt(sfSleepAidId)

        }
    }
}
