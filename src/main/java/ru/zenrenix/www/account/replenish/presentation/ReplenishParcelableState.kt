/*
 * Serves as the screen's saved state but holds no data. Writing stores one int, and reading
 * consumes that int and returns the same single object.
 */
package ru.zenrenix.www.account.replenish.presentation

import android.os.Parcel
import android.os.Parcelable

object ReplenishParcelableState : Parcelable {

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ReplenishParcelableState> {
        override fun createFromParcel(parcel: Parcel): ReplenishParcelableState {
            parcel.readInt()
            return ReplenishParcelableState
        }

        override fun newArray(size: Int): Array<ReplenishParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
