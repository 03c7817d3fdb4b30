/*
 * Carries a focus value and a user id, and lets Android pass them through a Parcel; Jackson skips
 * userInfoId.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore

data class FollowStatus(val focus:Int,@field:JsonIgnore val userInfoId:Int) : Parcelable {

    /**
     * Writes focus, then userInfoId; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(focus)
        out.writeInt(userInfoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowStatus> {
        override fun createFromParcel(parcel: Parcel): FollowStatus {
            val focus= parcel.readInt()
            val userInfoId= parcel.readInt()
            return FollowStatus(focus,userInfoId)
        }

        /**
         * Gives an array of size null slots for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<FollowStatus?> {
            return arrayOfNulls(size)
        }
    }
}
