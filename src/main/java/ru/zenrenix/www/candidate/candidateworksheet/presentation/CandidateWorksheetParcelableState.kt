/*
 * Gives the worksheet screen a Parcelable state with no fields: writing stores one int, and
 * reading returns the same singleton, so a restored state is always this object.
 */
package ru.zenrenix.www.candidate.candidateworksheet.presentation

import android.os.Parcel
import android.os.Parcelable

object CandidateWorksheetParcelableState : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CandidateWorksheetParcelableState> {

        override fun createFromParcel(parcel: Parcel): CandidateWorksheetParcelableState {
            // Reading the int back keeps the parcel position in step with what writeToParcel
            // wrote.
            parcel.readInt()
            return CandidateWorksheetParcelableState
        }

        override fun newArray(size: Int): Array<CandidateWorksheetParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
