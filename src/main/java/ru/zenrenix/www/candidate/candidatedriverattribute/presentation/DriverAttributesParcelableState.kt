/*
 * Gives the driver-attributes screen a parcelable state that carries no data: writing puts one int
 * into the parcel, and reading takes that int back and always returns this same object.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.presentation

import android.os.Parcel
import android.os.Parcelable

object DriverAttributesParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DriverAttributesParcelableState> {
        override fun createFromParcel(source: Parcel): DriverAttributesParcelableState {
            // The int is read so that the parcel position matches what writeToParcel wrote.
            source.readInt()
            return DriverAttributesParcelableState
        }

        override fun newArray(size: Int): Array<DriverAttributesParcelableState?> = arrayOfNulls(size)
    }
}
