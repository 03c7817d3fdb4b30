/*
 * Holds a label category and its labels. Each LabelInfo is also a TagItem, showing its id and name
 * as id and text. It is Parcelable, with the name written before the id.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable
import app.base.ui.tag.TagItem
import com.fasterxml.jackson.annotation.JsonIgnore

data class CategoryPlanetInfo(
    val labelCategoryId: Int,
    val labelCategoryName: String,
    val oneLabelList: List<LabelInfo>
) {
    data class LabelInfo(val oneLabelName: String, val oneLabelId: Int):TagItem,
        Parcelable {

        /**
         * JsonIgnore keeps the TagItem properties out of JSON. position starts at -1 and is not
         * written to the parcel, so it goes back to -1 after unparceling.
         */
        @field:JsonIgnore
        override var position =-1
        @field:JsonIgnore
        override val id=oneLabelId

        @field:JsonIgnore
        override val text=oneLabelName
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(oneLabelName)
            parcel.writeInt(oneLabelId)
        }

        companion object CREATOR : Parcelable.Creator<LabelInfo> {
            override fun createFromParcel(parcel: Parcel): LabelInfo {
                return LabelInfo(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<LabelInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
