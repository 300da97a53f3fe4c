/*
 * A Parcelable singleton that carries no data: writing stores one int marker, and reading consumes
 * it and returns this same object.
 */
package ru.zenrenix.www.account.balance.presentation

import android.os.Parcel
import android.os.Parcelable

object BalanceParcelableState : Parcelable {
    /**
     * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BalanceParcelableState> = Creator()

    override fun describeContents(): Int = 0

    // Stateless singleton: only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<BalanceParcelableState> {
        override fun createFromParcel(parcel: Parcel): BalanceParcelableState {
            // Reads the marker back so the parcel position matches what was written. Its value is
            // ignored.
            parcel.readInt()
            return BalanceParcelableState
        }

        override fun newArray(size: Int): Array<BalanceParcelableState?> = arrayOfNulls(size)
    }
}
