/*
 * A Parcelable singleton that carries no data; writeToParcel writes one marker int, and the
 * creator reads it back and hands out the same object.
 */
package ru.zenrenix.www.map.roadevent.presentation

import android.os.Parcel
import android.os.Parcelable

object RoadEventParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<RoadEventParcelableState> {
        override fun createFromParcel(source: Parcel): RoadEventParcelableState {
            // This read consumes the marker int so the parcel position stays aligned; its value is
            // not checked.
            source.readInt()
            return RoadEventParcelableState
        }

        override fun newArray(size: Int): Array<RoadEventParcelableState?> = arrayOfNulls(size)
    }
}
