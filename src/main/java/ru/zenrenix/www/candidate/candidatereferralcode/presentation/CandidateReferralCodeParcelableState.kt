/*
 * A stateless singleton Parcelable: writeToParcel stores one marker int, and CREATOR reads it back
 * and returns the same object, so every restored instance is the singleton itself.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidateReferralCodeParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(DEFAULT_VALUE)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CandidateReferralCodeParcelableState> =
        object : Parcelable.Creator<CandidateReferralCodeParcelableState> {
            override fun createFromParcel(parcel: Parcel): CandidateReferralCodeParcelableState {
                // Reads the marker so the parcel's read position matches what writeToParcel wrote;
                // the value itself is ignored.
                parcel.readInt()

                return CandidateReferralCodeParcelableState
            }

            override fun newArray(size: Int): Array<CandidateReferralCodeParcelableState?> {
                return arrayOfNulls(size)
            }
        }

    private const val DEFAULT_VALUE = 1
}
