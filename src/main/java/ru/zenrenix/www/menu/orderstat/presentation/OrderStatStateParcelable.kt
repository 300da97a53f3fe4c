/*
 * Singleton saved-state type for the stats screen; the screen keeps nothing across re-creation.
 */
package ru.zenrenix.www.menu.orderstat.presentation

import android.os.Parcel
import android.os.Parcelable

object OrderStatStateParcelable : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Exactly one int is written here and read back in createFromParcel, keeping parcel
        // positions in step.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OrderStatStateParcelable> = Creator()

    class Creator : Parcelable.Creator<OrderStatStateParcelable> {
        override fun createFromParcel(parcel: Parcel): OrderStatStateParcelable {
            parcel.readInt()
            // Restoring always yields the same singleton object.
            return OrderStatStateParcelable
        }

        override fun newArray(size: Int): Array<OrderStatStateParcelable?> = arrayOfNulls(size)
    }
}
