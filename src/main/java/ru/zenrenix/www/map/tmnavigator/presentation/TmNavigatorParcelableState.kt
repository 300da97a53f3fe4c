/*
 * Stateless Parcelable singleton used as the fragment's saved-state type. Writing stores one int
 * marker. The creator reads that marker and discards it, then returns the same object, so nothing
 * is restored across recreation.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Пустое состояние [TmNavigatorFragment].
 */
object TmNavigatorParcelableState : Parcelable {

    override fun describeContents(): Int =
        0

    /**
     * Must be paired with the readInt in createFromParcel so the parcel position stays aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<TmNavigatorParcelableState> {

        override fun createFromParcel(parcel: Parcel): TmNavigatorParcelableState {
            parcel.readInt()
            return TmNavigatorParcelableState
        }

        override fun newArray(size: Int): Array<TmNavigatorParcelableState?> =
            arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TmNavigatorParcelableState> = Creator()
}
