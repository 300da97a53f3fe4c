/*
 * A Parcelable singleton that carries no data. Writing stores a single int, and reading consumes
 * that int and returns the same object.
 */
package ru.zenrenix.www.order.borderorder.presentation

import android.os.Parcel
import android.os.Parcelable

object BorderOrderParcelableState : Parcelable {

    @JvmField
    val CREATOR = object : Parcelable.Creator<BorderOrderParcelableState> {
        // The int is read only to keep the parcel position in step with writeToParcel.
        override fun createFromParcel(parcel: Parcel) = BorderOrderParcelableState.also {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<BorderOrderParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
