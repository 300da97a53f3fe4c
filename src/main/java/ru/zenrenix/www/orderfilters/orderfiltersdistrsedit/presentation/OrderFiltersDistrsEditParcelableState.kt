/*
 * A parcelable singleton with no fields. Writing stores nothing and reading returns the same
 * object, so restoring the screen brings back no edits by itself.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries no data: the edited collection comes with the arguments.
 */
object OrderFiltersDistrsEditParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OrderFiltersDistrsEditParcelableState> {
        // Reads nothing from the parcel, to match writeToParcel.
        override fun createFromParcel(parcel: Parcel): OrderFiltersDistrsEditParcelableState = OrderFiltersDistrsEditParcelableState

        override fun newArray(size: Int): Array<OrderFiltersDistrsEditParcelableState?> = arrayOfNulls(size)
    }
}
