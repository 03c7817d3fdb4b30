/*
 * Describes one avatar choice, with a selection flag and an add marker, and can be passed in a
 * Parcel.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class AvatarStatus(
	val id: Int,
	var isSelected: Boolean = false,
	val isAdd: Boolean = false
) : Parcelable {
	/**
	 * Only id counts, so entries that differ only in isSelected or isAdd are equal and collapse in
	 * sets.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (AvatarStatus::class.java != other?.javaClass) return false

		other as AvatarStatus

		return id == other.id
	}

	override fun hashCode(): Int {
		return id
	}

	override fun describeContents(): Int = 0

	/**
	 * Writes three ints in the order id, isSelected, isAdd; createFromParcel reads them in that
	 * same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(if (isSelected) 1 else 0)
		dest.writeInt(if (isAdd) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<AvatarStatus> {
		override fun createFromParcel(parcel: Parcel): AvatarStatus {
			return AvatarStatus(
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<AvatarStatus?> {
			return arrayOfNulls(size)
		}
	}
}
