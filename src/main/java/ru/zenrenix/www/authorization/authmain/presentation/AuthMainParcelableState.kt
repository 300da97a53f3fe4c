/*
 * Lets a stateless singleton be saved as a Parcelable. It writes one int and reads it back, then
 * returns the same object.
 */
package ru.zenrenix.www.authorization.authmain.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

object AuthMainParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<AuthMainParcelableState> = object : Parcelable.Creator<AuthMainParcelableState> {
        override fun createFromParcel(source: Parcel): AuthMainParcelableState {
            // This read matches the writeInt in writeToParcel, so any data after it in the parcel
            // starts at the right position.
            source.readInt()
            return AuthMainParcelableState
        }

        override fun newArray(size: Int): Array<AuthMainParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
