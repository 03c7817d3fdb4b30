/*
 * Carries a fatherTitleType, an optional list of detail type ints and an optional message, and
 * writes them to an Android Parcel by hand. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them: the type, a list-present flag, the size and items, then the
 * message.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

data class DreamOption(
    val fatherTitleType: Int,
    val detailsType: List<Int>?,
    val detailsMessage: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DreamOption> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fatherTitleType)
        if (null != detailsType) {
            // The 1/0 flag keeps a null list apart from an empty one. An empty list writes 1 and
            // then size 0.
            parcel.writeInt(1)
            parcel.writeInt(detailsType.size)
            for (i in detailsType) {
                parcel.writeInt(i)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(detailsMessage)
    }

    class Creator : Parcelable.Creator<DreamOption> {
        override fun createFromParcel(parcel: Parcel): DreamOption {

            val fatherTitleType = parcel.readInt()
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val mutableListOf = mutableListOf<Int>()
                var nums = parcel.readInt()
                // Counts the stored size down to zero, so a size of 0 gives an empty list, not
                // null.
                while (nums != 0) {
                    mutableListOf.add(parcel.readInt())
                    nums--
                }
                mutableListOf
            }
            val detailsMessage = parcel.readString()

            return DreamOption(fatherTitleType, list, detailsMessage)
        }

        override fun newArray(size: Int): Array<DreamOption?> {
            return arrayOfNulls(size)
        }
    }
}
