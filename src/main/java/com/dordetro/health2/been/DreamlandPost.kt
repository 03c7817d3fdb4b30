/*
 * Moves a dream post through Android Parcels. writeToParcel writes the message, the option list,
 * anonymity and feeling in a fixed order, with a 1 or 0 marker before each nullable list or
 * number. CREATOR.createFromParcel reads them back in the same order, so a change on one side must
 * be made on the other.
 */
package com.dordetro.health2.been

import android.os.Parcel
import android.os.Parcelable

data class DreamlandPost(
     var dreamMessage: String?,
     var titleType: List<DreamOption>?,
     var anonymity: Int? = 0,
     var feeling: Int = 0,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dreamMessage)

        // A null list writes only 0; otherwise it writes 1, then the size, then each option, so an
        // empty list writes 1 then 0 and reads back as an empty list, not null.
        titleType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { option ->
                option.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        // A null anonymity writes 0 alone and reads back as null, not the constructor default 0.
        anonymity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeInt(feeling)
    }

    companion object CREATOR : Parcelable.Creator<DreamlandPost> {
        override fun createFromParcel(parcel: Parcel): DreamlandPost {
            val dreamMessage = parcel.readString()

            val isTitleTypeNotNull = parcel.readInt() != 0
            val titleTypeList = if (isTitleTypeNotNull) {
                val titleTypeSize = parcel.readInt()
                ArrayList<DreamOption>(titleTypeSize).apply {
                    repeat(titleTypeSize) {
                        add(DreamOption.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            val isAnonymityNotNull = parcel.readInt() != 0
            val anonymityValue = if (isAnonymityNotNull) {
                parcel.readInt()
            } else {
                null
            }

            // Feeling is non-null, so it has no marker and is read last, matching the write.
            val feelingValue = parcel.readInt()

            return DreamlandPost(
                dreamMessage,
                titleTypeList,
                anonymityValue,
                feelingValue
            )
        }

        override fun newArray(size: Int): Array<DreamlandPost?> {
            return arrayOfNulls(size)
        }
    }
}
