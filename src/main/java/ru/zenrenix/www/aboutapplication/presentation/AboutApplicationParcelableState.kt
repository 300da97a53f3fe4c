/*
 * Acts as a stateless Parcelable singleton: writing puts one int marker into the parcel, and
 * reading consumes that int and returns the same object, keeping the parcel read position aligned
 * with what was written.
 */
package ru.zenrenix.www.aboutapplication.presentation

import android.os.Parcel
import android.os.Parcelable

object AboutApplicationParcelableState : Parcelable {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AboutApplicationParcelableState> {
        override fun createFromParcel(parcel: Parcel): AboutApplicationParcelableState {
            parcel.readInt()
            return AboutApplicationParcelableState
        }

        override fun newArray(size: Int): Array<AboutApplicationParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
