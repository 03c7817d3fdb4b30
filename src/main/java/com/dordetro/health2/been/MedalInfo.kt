/*
 * Describes a medal with nullable text fields and an optional level, and makes it Parcelable so it
 * can be passed through an Android Parcel. The secondary constructor reads the fields in exactly
 * the order writeToParcel writes them. The CREATOR companion hands each incoming parcel to that
 * constructor.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

data class MedalInfo(
    var title: String? = null,
    var url: String? = null,
    var type: String? = null,
    var status: String? = null,
    var continueTime: String? = null,
    var pictureUrlBright: String? = null,
    var level: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a non-zero marker precedes a present level
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(continueTime)
        parcel.writeString(pictureUrlBright)
        // Copying the property to a local val lets the compiler smart-cast it to Int inside the
        // null check.
        val level = level
        if (level != null) {
            // The marker 1 tells the reader that a second int holding the level follows.
            parcel.writeInt(1)
            parcel.writeInt(level)
        } else {
            // A null level writes only the 0 marker, so the constructor reads no further int.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedalInfo> {
        override fun createFromParcel(parcel: Parcel): MedalInfo {
            return MedalInfo(parcel)
        }

        override fun newArray(size: Int): Array<MedalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
