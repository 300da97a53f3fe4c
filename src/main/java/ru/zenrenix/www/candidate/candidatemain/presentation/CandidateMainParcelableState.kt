/*
 * Lets a stateless singleton travel through a Parcel, so that it comes back as the same object.
 */
package ru.zenrenix.www.candidate.candidatemain.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidateMainParcelableState : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads back, keeping reads and writes balanced.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidateMainParcelableState> {

        override fun newArray(size: Int): Array<CandidateMainParcelableState?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): CandidateMainParcelableState {
            // Consumes that int and ignores its value, since nothing is restored.
            source.readInt()
            return CandidateMainParcelableState
        }
    }
}
