/*
 * Parcelable singleton with no fields: writeToParcel stores one int, and the Creator reads it back
 * and returns the same object rather than building a new one.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import android.os.Parcel
import android.os.Parcelable

object AuthLoginParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AuthLoginParcelableState> = Creator()

    class Creator : Parcelable.Creator<AuthLoginParcelableState> {
        override fun createFromParcel(parcel: Parcel): AuthLoginParcelableState {
            // The read keeps the parcel position matched to the single write.
            parcel.readInt()
            return AuthLoginParcelableState
        }

        override fun newArray(size: Int): Array<AuthLoginParcelableState?> = arrayOfNulls(size)
    }
}
