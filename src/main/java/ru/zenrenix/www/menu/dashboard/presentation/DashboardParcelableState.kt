/*
 * A stateless Parcelable singleton: writing stores a single int, and reading consumes that int and
 * returns the same object.
 */
package ru.zenrenix.www.menu.dashboard.presentation

import android.os.Parcel
import android.os.Parcelable

object DashboardParcelableState : Parcelable {
    @JvmField
    val CREATOR = object : Parcelable.Creator<DashboardParcelableState> {
        override fun createFromParcel(parcel: Parcel): DashboardParcelableState {
            // The value is discarded; it is read only to consume the int written by writeToParcel.
            parcel.readInt()
            return DashboardParcelableState
        }

        override fun newArray(size: Int): Array<DashboardParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
