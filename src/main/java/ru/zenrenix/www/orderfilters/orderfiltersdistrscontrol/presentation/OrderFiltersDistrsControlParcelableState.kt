/*
 * Makes the data-free presentation state Parcelable. Writing stores one int, and reading consumes
 * that int and returns the same singleton.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation

import android.os.Parcel
import android.os.Parcelable

object OrderFiltersDistrsControlParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OrderFiltersDistrsControlParcelableState> {
        override fun createFromParcel(parcel: Parcel): OrderFiltersDistrsControlParcelableState {
            // The int is read and dropped so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return OrderFiltersDistrsControlParcelableState
        }

        override fun newArray(size: Int): Array<OrderFiltersDistrsControlParcelableState?> = arrayOfNulls(size)
    }
}
