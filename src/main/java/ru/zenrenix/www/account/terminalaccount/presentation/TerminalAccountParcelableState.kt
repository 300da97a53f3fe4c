/*
 * A Parcelable state with no fields, written as one int and restored as the same singleton object.
 */
package ru.zenrenix.www.account.terminalaccount.presentation

import android.os.Parcel
import android.os.Parcelable

object TerminalAccountParcelableState : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<TerminalAccountParcelableState> {
        // apply returns the object itself; reading the int just moves past the value writeToParcel
        // put there.
        override fun createFromParcel(parcel: Parcel) = TerminalAccountParcelableState.apply { parcel.readInt() }
        override fun newArray(size: Int): Array<TerminalAccountParcelableState?> = arrayOfNulls(size)
    }
}
