/*
 * Stateless parcelable for the fragment; every restore returns the same singleton.
 */
package ru.zenrenix.www.candidate.candidatecondition.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidateConditionParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // One placeholder int is written here, and createFromParcel reads exactly one back, so
        // reads stay matched to writes.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidateConditionParcelableState> {
        override fun createFromParcel(parcel: Parcel): CandidateConditionParcelableState {
            parcel.readInt()
            return CandidateConditionParcelableState
        }

        override fun newArray(size: Int): Array<CandidateConditionParcelableState?> {
            return arrayOfNulls(size)
        }
    }

}
