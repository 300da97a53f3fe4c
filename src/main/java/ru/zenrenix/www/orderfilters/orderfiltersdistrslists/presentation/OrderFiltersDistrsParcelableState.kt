/*
 * A Parcelable singleton with no state: writing stores nothing and reading returns the same
 * object, so the screen's saved state is always this one instance.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries no data: the lists are read again from the database.
 */
object OrderFiltersDistrsParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OrderFiltersDistrsParcelableState> {
        // Reads no bytes, matching writeToParcel, which writes none.
        override fun createFromParcel(parcel: Parcel): OrderFiltersDistrsParcelableState = OrderFiltersDistrsParcelableState

        override fun newArray(size: Int): Array<OrderFiltersDistrsParcelableState?> = arrayOfNulls(size)
    }
}
