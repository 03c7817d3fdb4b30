package com.dordetro.jue.been

import android.os.Parcel

/** A nullable Int as the other beans write it: 0 for null, or 1 and then the value. */
fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

fun Parcel.readIntOrNull(): Int? = if (readInt() == 0) null else readInt()
