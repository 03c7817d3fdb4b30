/*
 * Holds a user's profile and counters so Android can pass it between components as a Parcel.
 * writeToParcel writes the constructor fields in order, and CREATOR reads them back in that same
 * order, so the two must change together. Nullable sex and birthday each carry a leading flag int.
 * The body property email is never written, so it comes back null.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(var userId: String = "",
                    var userInfoId: Int = 0,
                    var headUrl: String? = null,
                    var nickname: String? = null,
                    var sex: Int? = null,
                    var birthday: Long? = null,
                    var registerTime: Int = 0,
                    var articleCount: Int = 0,
                    var focusCount: Int = 0,
                    var unreadMsgCount: Int = 0,
                    var phone : String?="",
                    var passwordSet : String ="",
                    var helperStatus : Int =0
) : Parcelable {
    /** An e-mail account's address (e-mail sign-in); not parcelled. */
    var email: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(userId)
        dest.writeInt(userInfoId)
        dest.writeString(headUrl)
        dest.writeString(nickname)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = value follows)
        sex.let {
            // For example, sex = 2 writes 1 then 2, while null writes only 0; the reader reads the
            // value only when the flag isn't 0.
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // This uses the same flag scheme, but the value goes out as a Long, so the reader must use
        // readLong here.
        birthday.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeInt(registerTime)
        dest.writeInt(articleCount)
        dest.writeInt(focusCount)
        dest.writeInt(unreadMsgCount)
        dest.writeString(phone)
        dest.writeString(passwordSet)
        dest.writeInt(helperStatus)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // userId and passwordSet are read with !!, which throws if either string comes
                // back null; both are written from non-null properties.
                return UserInfo(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
