/*
 * Holds no data: writing stores one int marker and reading consumes that marker and returns the
 * same singleton. Write and read stay in step, and restored state is always this identical object.
 */
package ru.zenrenix.www.core.presentation.onebutton.presentation

import android.os.Parcel
import android.os.Parcelable

object OneButtonParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OneButtonParcelableState> =
        object : Parcelable.Creator<OneButtonParcelableState> {
            override fun createFromParcel(parcel: Parcel): OneButtonParcelableState {
                parcel.readInt() // consumes the value written by writeToParcel
                return OneButtonParcelableState
            }

            override fun newArray(size: Int): Array<OneButtonParcelableState?> {
                return arrayOfNulls(size)
            }
        }
}
