package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

//月详情页图表展示参数
data class MonthLineInfo (
    var start:Long = 0, //日期毫秒
    var end:Long = 0, // 时间毫秒
    var grade:Int? = 0, //综合评分
    var effect:Int? = 0,
    var efficiency:Int? = 0, //睡眠效率
    var n3Ratio:Int? = 0,  //慢波睡眠
    var fallAsleep:Long? = 0,  //入睡时间
    var turnOver:Int? = 0, //体动次数
    var heartRate:Int? = 0  //心率
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 可空字段先写入 0/1 标记，再写入值
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(start)
        out.writeLong(end)
        if (grade == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(grade!!)
        }

        if (effect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(effect!!)
        }

        if (efficiency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(efficiency!!)
        }

        if (n3Ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(n3Ratio!!)
        }

        if (fallAsleep == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // fallAsleep is a Long, so it is written with writeLong and must be read back with
            // readLong.
            out.writeLong(fallAsleep!!)
        }

        if (turnOver == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(turnOver!!)
        }

        if (heartRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(heartRate!!)
        }
    }


    /**
     * Android looks up the creator through a static field named CREATOR, which naming the
     * companion CREATOR supplies.
     */
    companion object CREATOR : Parcelable.Creator<MonthLineInfo> {
        override fun createFromParcel(parcel: Parcel): MonthLineInfo {
            // Reads must follow writeToParcel's order exactly: start, end, then a flag and a value
            // for each nullable field. Any mismatch shifts every later read.
            return MonthLineInfo(
                parcel.readLong(), parcel.readLong(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Entries start out null.
         */
        override fun newArray(size: Int): Array<MonthLineInfo?> {
            return arrayOfNulls(size)
        }
    }

}
