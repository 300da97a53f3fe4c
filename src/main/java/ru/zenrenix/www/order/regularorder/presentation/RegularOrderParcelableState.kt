/*
 * A Parcelable singleton with no data: writeToParcel puts one int into the parcel, and
 * createFromParcel reads it back and returns this same object.
 */
package ru.zenrenix.www.order.regularorder.presentation

import android.os.Parcel
import android.os.Parcelable

internal object RegularOrderParcelableState : Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<RegularOrderParcelableState> =
        object : Parcelable.Creator<RegularOrderParcelableState> {
            override fun newArray(size: Int): Array<RegularOrderParcelableState?> =
                arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): RegularOrderParcelableState {
                // Consumes the int that writeToParcel wrote, keeping the parcel's read position in
                // step.
                source.readInt()
                return RegularOrderParcelableState
            }
        }
}
