/*
 * A stateless Parcelable singleton. writeToParcel writes a single int. createFromParcel reads that
 * int back and returns the same object, so every parcel round trip gives back this one instance.
 */
package ru.zenrenix.www.candidate.candidatepassport.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidatePassportParcelableState: Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = Creator()

    class Creator : Parcelable.Creator<CandidatePassportParcelableState> {
        override fun createFromParcel(parcel: Parcel): CandidatePassportParcelableState {
            // The value is discarded, but reading it keeps the parcel position in step with the
            // one int that writeToParcel writes.
            parcel.readInt()
            return CandidatePassportParcelableState
        }

        override fun newArray(size: Int): Array<CandidatePassportParcelableState?> = arrayOfNulls(size)
    }
}
