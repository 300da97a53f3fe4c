/*
 * Acts as a stateless singleton that Android can save and restore through a Parcel. Writing stores
 * one int marker, and reading consumes that marker and returns the same object.
 */
package ru.zenrenix.www.candidate.candidatecar.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidateCarParcelableState : Parcelable {

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidateCarParcelableState> {

        override fun createFromParcel(parcel: Parcel): CandidateCarParcelableState {
            // The marker is read only to keep the parcel position in step with writeToParcel; its
            // value is ignored.
            parcel.readInt()
            return CandidateCarParcelableState
        }

        override fun newArray(size: Int): Array<CandidateCarParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
