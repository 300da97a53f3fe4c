/*
 * A Parcelable singleton without data that serves as this viewer fragment's saved-state type; it
 * writes one marker int and always restores the same object.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation

import android.os.Parcel
import android.os.Parcelable

object RoadEventViewerParcelableState : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<RoadEventViewerParcelableState> {
        override fun createFromParcel(source: Parcel): RoadEventViewerParcelableState {
            // The marker int is read only to keep the parcel position aligned; its value is
            // ignored.
            source.readInt()
            return RoadEventViewerParcelableState
        }

        override fun newArray(size: Int): Array<RoadEventViewerParcelableState?> = arrayOfNulls(size)
    }
}
