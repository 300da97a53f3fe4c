/*
 * Makes a stateless singleton parcelable: writing puts one int marker in the parcel, and reading
 * consumes that int and returns the same object, so restoring never builds a new instance.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation

import android.os.Parcel
import android.os.Parcelable

object TmRoutePointPickerParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<TmRoutePointPickerParcelableState> = Creator()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TmRoutePointPickerParcelableState> {

        override fun createFromParcel(parcel: Parcel): TmRoutePointPickerParcelableState {
            // Reads the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt()
            return TmRoutePointPickerParcelableState
        }

        override fun newArray(size: Int): Array<TmRoutePointPickerParcelableState?> {
            return arrayOfNulls(size)
        }
    }

}
