/*
 * Parcels a stateless singleton: one int is written, and the same object is always returned on
 * read, so no field data crosses the parcel.
 */
package ru.zenrenix.www.account.safedeal.presentation

import android.os.Parcel
import android.os.Parcelable

object SafeDealStateParcelable : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<SafeDealStateParcelable> {

        override fun createFromParcel(source: Parcel): SafeDealStateParcelable {
            // Reads back the int written in writeToParcel so the read position matches what was
            // written.
            source.readInt()
            return SafeDealStateParcelable
        }

        override fun newArray(size: Int) = arrayOfNulls<SafeDealStateParcelable>(size)
    }
}
