/*
 * Lets this stateless singleton pass through a Parcel: writing stores one int, and reading
 * consumes it and returns the same object, so nothing needs restoring.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import android.os.Parcel
import android.os.Parcelable

object MapPointPickerParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    final val CREATOR = object : Parcelable.Creator<MapPointPickerParcelableState> {
        override fun createFromParcel(source: Parcel): MapPointPickerParcelableState {
            // The value is read and discarded so the parcel position advances past exactly what
            // writeToParcel wrote.
            source.readInt()
            return MapPointPickerParcelableState
        }

        override fun newArray(size: Int): Array<MapPointPickerParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
