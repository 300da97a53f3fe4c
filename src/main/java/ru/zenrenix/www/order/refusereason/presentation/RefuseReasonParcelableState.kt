/*
 * Stateless Parcelable singleton. Writing puts a single int marker in the parcel. Reading consumes
 * that marker and returns the same object instance, so nothing is restored from the parcel.
 */
package ru.zenrenix.www.order.refusereason.presentation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
object RefuseReasonParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<RefuseReasonParcelableState> = Creator()

    class Creator : Parcelable.Creator<RefuseReasonParcelableState> {
        override fun createFromParcel(parcel: Parcel): RefuseReasonParcelableState {
            // The marker is read only to keep the parcel position in step with writeToParcel, and
            // its value is ignored.
            parcel.readInt()
            return RefuseReasonParcelableState
        }

        override fun newArray(size: Int): Array<RefuseReasonParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
