/*
 * Saved state for the FCM message screen that holds no data. Only a version int is written to the
 * parcel, and reading consumes that int and returns the same singleton, which keeps writes and
 * reads aligned.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.presentation

import android.os.Parcel
import android.os.Parcelable

object FcmMessageParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<FcmMessageParcelableState> = Creator()

    class Creator : Parcelable.Creator<FcmMessageParcelableState> {

        override fun createFromParcel(parcel: Parcel): FcmMessageParcelableState {
            parcel.readInt()
            return FcmMessageParcelableState
        }

        override fun newArray(size: Int): Array<FcmMessageParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(PARCELABLE_VERSION)
    }

    private const val PARCELABLE_VERSION = 1
}
