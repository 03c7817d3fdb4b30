/*
 * Wraps a label id and name as a value that can be passed through a Parcel; displayTopic is left
 * out of Jackson JSON and of equality, yet still travels through parcels.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * 文章分类标签
 */
@Keep
data class TopicInfo(val twoLabelId: Int, val twoLabelName: String, @JsonIgnore var displayTopic: String="") : Parcelable {

    /**
     * Only twoLabelId and twoLabelName are compared, so topics that differ only in displayTopic
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (javaClass!=other?.javaClass) return false
        other as TopicInfo
        if (twoLabelId!=other.twoLabelId) return false
        if (twoLabelName!=other.twoLabelName) return false
        return true
    }

    /**
     * Combines the same two fields, e.g. id 2 gives 62 plus the name's hash; Int overflow wraps.
     */
    override fun hashCode(): Int {
        return twoLabelId*31+twoLabelName.hashCode()
    }

    override fun toString(): String {
        return "TopicInfo(twoLabelId=$twoLabelId, twoLabelName=$twoLabelName, displayTopic=$displayTopic)"
    }

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(twoLabelId)
        parcel.writeString(twoLabelName)
        parcel.writeString(displayTopic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicInfo> {
        override fun createFromParcel(parcel: Parcel): TopicInfo {
            // Reads in write order; each !! throws if a null string comes back.
            return TopicInfo(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
