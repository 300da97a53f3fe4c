/*
 * Parcelable singleton for the reservation calendar screen's saved state; nothing is stored, so
 * restoring always hands back the same instance.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.presentation

import android.os.Parcel
import android.os.Parcelable

object ReservationCalendarParcelableState : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The value 1 is never checked on reading; only its presence matters, since createFromParcel
     * reads exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<ReservationCalendarParcelableState> {

        override fun newArray(size: Int): Array<ReservationCalendarParcelableState?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ReservationCalendarParcelableState {
            parcel.readInt() // Consumes the marker written in writeToParcel()
            return ReservationCalendarParcelableState
        }
    }
}
