/*
 * Lets the partner screen save and restore a state that holds no data: the singleton writes one
 * marker int, and reading it back always returns the same object.
 */
package ru.zenrenix.www.candidate.candidatepartner.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidatePartnerParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidatePartnerParcelableState> {
        override fun createFromParcel(source: Parcel): CandidatePartnerParcelableState {
            // The marker is read and dropped so the parcel position matches what writeToParcel
            // wrote.
            source.readInt()

            return CandidatePartnerParcelableState
        }

        override fun newArray(size: Int): Array<CandidatePartnerParcelableState?> = arrayOfNulls(size)
    }
}
