/*
 * Gives the car-attributes screen a parcelable state that carries no data: writing puts one int
 * into the parcel, and reading takes that int back and always returns this same object.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.presentation

import android.os.Parcel
import android.os.Parcelable

object CarAttributesParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CarAttributesParcelableState> {
        override fun createFromParcel(source: Parcel): CarAttributesParcelableState {
            // The int is read so that the parcel position matches what writeToParcel wrote.
            source.readInt()
            return CarAttributesParcelableState
        }

        override fun newArray(size: Int): Array<CarAttributesParcelableState?> = arrayOfNulls(size)
    }
}
