/*
 * A stateless singleton that can pass through a Parcel: writeToParcel writes one int marker, and
 * the Creator reads it back and discards it.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation

import android.os.Parcel
import android.os.Parcelable

object SystemMessageParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SystemMessageParcelableState> = Creator()

    class Creator : Parcelable.Creator<SystemMessageParcelableState> {
        override fun createFromParcel(parcel: Parcel): SystemMessageParcelableState {
            // The marker is consumed and the existing singleton is returned, so no new instance is
            // built.
            parcel.readInt()
            return SystemMessageParcelableState
        }

        override fun newArray(size: Int): Array<SystemMessageParcelableState?> = arrayOfNulls(size)
    }
}
