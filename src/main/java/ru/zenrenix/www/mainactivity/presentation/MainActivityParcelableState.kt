/*
 * Stateless parcelable state kept as a single object. The writer puts in one int and the reader
 * consumes exactly one int, so the parcel stays aligned, and restoring always returns the same
 * instance.
 */
package ru.zenrenix.www.mainactivity.presentation

import android.os.Parcel
import android.os.Parcelable

object MainActivityParcelableState : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<MainActivityParcelableState> {
        override fun createFromParcel(parcel: Parcel): MainActivityParcelableState {
            // The value is read only to move past it; it is not used to build the result.
            parcel.readInt()
            return MainActivityParcelableState
        }

        override fun newArray(size: Int): Array<MainActivityParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
