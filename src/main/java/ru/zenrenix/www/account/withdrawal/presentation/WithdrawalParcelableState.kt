/*
 * Lets the stateless withdrawal singleton pass through a Parcel. Writing stores a single int, and
 * reading gives back the same object.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import android.os.Parcel
import android.os.Parcelable

object WithdrawalParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<WithdrawalParcelableState> {
        /**
         * Reads the int back so the parcel position moves past it, then returns the singleton
         * itself rather than a new instance.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalParcelableState.apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<WithdrawalParcelableState>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WithdrawalParcelableState> = Creator()
}
