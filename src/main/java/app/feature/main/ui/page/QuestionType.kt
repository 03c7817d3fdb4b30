package app.feature.main.ui.page

import android.os.Parcel
import android.os.Parcelable

/** Which help questions a screen lists: all (tabbed), the headband's, or the dream planet's. */
enum class QuestionType : Parcelable {
    ALL, DEVICE, DREAM_PLANET;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<QuestionType> {
        override fun createFromParcel(source: Parcel): QuestionType = values()[source.readInt()]

        override fun newArray(size: Int): Array<QuestionType?> = arrayOfNulls(size)
    }
}
