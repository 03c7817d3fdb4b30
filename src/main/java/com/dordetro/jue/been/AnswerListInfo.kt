/*
 * AnswerListInfo is a Parcelable pair of title and content. writeToParcel and createFromParcel
 * must use the same field order: title, then content.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class AnswerListInfo(var title: String, var content: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerListInfo> {
        override fun createFromParcel(parcel: Parcel): AnswerListInfo {
            // The non-null assertions make a parcel that carries a null string throw here.
            return AnswerListInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnswerListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
