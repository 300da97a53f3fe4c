/*
 * A stateless singleton used as the saved state for the onboarding screen. It writes one int when
 * saved, reads that int back when restored, and always returns this same object.
 */
package ru.zenrenix.www.onboard.onboarding.presentation

import android.os.Parcel
import android.os.Parcelable

object OnBoardingParcelableState : Parcelable {

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnBoardingParcelableState> {

        override fun createFromParcel(parcel: Parcel): OnBoardingParcelableState =
            OnBoardingParcelableState.apply {
                parcel.readInt()
            }

        override fun newArray(size: Int): Array<OnBoardingParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
