/*
 * Holds a user's profile and owned medals and moves it through an Android Parcel. writeToParcel
 * writes fields in constructor order, giving birthday, ownDays and ownMedal each a leading 0/1
 * flag, and createFromParcel must read in that same order. Medals are nested through MedalInfo's
 * own writeToParcel and CREATOR.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class UserInfo(
    var sex : String? = null,
    var nickname : String? =null, //当前用户信息返回自己的昵称
    var birthday : Long? =null,
    @JsonProperty("headurl")
    var headUrl : String? = null,
    var city : String?=null,
    var ownDays : Int? = 0,
    var ownMedal : List<MedalInfo>?=null
) : Parcelable{
    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Fields are read back in write order. A 0 flag yields null, so a missing medal
                // list stays null rather than becoming empty.
                UserInfo(
                    readString(),
                    readString(),
                    if (readInt() != 0) readLong() else null,
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt().let { count -> ArrayList<MedalInfo>(count).apply { repeat(count) { add(MedalInfo.CREATOR.createFromParcel(source)) } } } else null
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }

    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sex)
            writeString(nickname)
            // birthday uses writeLong, so the reader calls readLong after the flag.
            if (birthday == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(birthday!!)
            }
            writeString(headUrl)
            writeString(city)
            if (ownDays == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(ownDays!!)
            }
            // The list is written as a flag, a count, then each medal; two medals give 1, 2,
            // medal, medal, and the reader builds an ArrayList of that count.
            if (ownMedal == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(ownMedal!!.size)
                ownMedal!!.forEach {
                    it.writeToParcel(this, 0)
                }
            }
        }
    }


}
