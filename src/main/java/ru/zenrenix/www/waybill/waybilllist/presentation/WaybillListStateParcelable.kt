/*
 * Parcelable singleton with no state: writeToParcel puts a single int 1 into the parcel, and
 * CREATOR reads that int back only to keep the parcel position in step, then returns the same
 * object.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation

import android.os.Parcel
import android.os.Parcelable

object WaybillListStateParcelable : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WaybillListStateParcelable> =
        object : Parcelable.Creator<WaybillListStateParcelable> {
            override fun createFromParcel(parcel: Parcel): WaybillListStateParcelable {
                parcel.readInt()
                return WaybillListStateParcelable
            }

            override fun newArray(size: Int): Array<WaybillListStateParcelable?> {
                return arrayOfNulls(size)
            }
        }
}
