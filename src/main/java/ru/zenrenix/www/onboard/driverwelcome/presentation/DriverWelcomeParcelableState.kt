/*
 * Parcelable singleton with no state for the welcome page. It writes one int and reads it back on
 * restore, and always returns the same object.
 */
package ru.zenrenix.www.onboard.driverwelcome.presentation

import android.os.Parcel
import android.os.Parcelable

object DriverWelcomeParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DriverWelcomeParcelableState> {

        override fun newArray(size: Int): Array<DriverWelcomeParcelableState?> = arrayOfNulls(size)

        // Reads the int that writeToParcel wrote, so the parcel position stays consistent.
        override fun createFromParcel(source: Parcel): DriverWelcomeParcelableState {
            source.readInt()
            return DriverWelcomeParcelableState
        }
    }
}
