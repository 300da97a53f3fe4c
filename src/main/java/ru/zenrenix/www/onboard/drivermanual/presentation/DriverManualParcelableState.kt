/*
 * A stateless singleton that satisfies Parcelable so it can be stored wherever a Parcelable is
 * required; writing stores one int, and reading consumes that int and returns the same object.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation

import android.os.Parcel
import android.os.Parcelable

object DriverManualParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DriverManualParcelableState> =
        object : Parcelable.Creator<DriverManualParcelableState> {
            override fun newArray(size: Int): Array<DriverManualParcelableState?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): DriverManualParcelableState {
                // The int is read only so that the parcel position matches what writeToParcel
                // wrote.
                parcel.readInt()
                return DriverManualParcelableState
            }
        }
}
