/*
 * Parcelable bundle of a type code plus an optional phone, SMS code and SMS code token, so it can
 * be placed in an Intent or Bundle.
 */
package app.my.message

import android.os.Parcel
import android.os.Parcelable

data class SetPasswordInfo(val type: Int, val phone: String? = null, val smsCode: String? = null, val smsCodeToken: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must always change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(phone)
        out.writeString(smsCode)
        out.writeString(smsCodeToken)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SetPasswordInfo> {

            override fun createFromParcel(parcel: Parcel): SetPasswordInfo =
                SetPasswordInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<SetPasswordInfo?> = arrayOfNulls(size)
        }
    }
}
