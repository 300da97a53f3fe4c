/*
 * Saved state for the order-info screen that carries no data: the singleton writes one int, and
 * its creator reads that int back and returns the same object.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import android.os.Parcel
import android.os.Parcelable

object OrderInfoParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<OrderInfoParcelableState> = Creator()

    class Creator : Parcelable.Creator<OrderInfoParcelableState> {

        override fun createFromParcel(parcel: Parcel): OrderInfoParcelableState {
            parcel.readInt()
            return OrderInfoParcelableState
        }

        override fun newArray(size: Int): Array<OrderInfoParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
