/*
 * Gives the photo screen a savable state with no data of its own; one int is written as a marker,
 * and restoring always yields this same singleton.
 */
package ru.zenrenix.www.candidate.candidatephoto.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidatePhotoParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidatePhotoParcelableState> {
        override fun createFromParcel(source: Parcel): CandidatePhotoParcelableState {
            // Consuming the marker keeps reads after this object aligned with the writes.
            source.readInt()

            return CandidatePhotoParcelableState
        }

        override fun newArray(size: Int): Array<CandidatePhotoParcelableState?> = arrayOfNulls(size)
    }
}
