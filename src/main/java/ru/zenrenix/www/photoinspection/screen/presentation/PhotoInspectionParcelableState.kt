/*
 * Parcelable placeholder for the fragment's saved state. It has a single instance, and reading it
 * back always yields that same object.
 */
package ru.zenrenix.www.photoinspection.screen.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Empty state of [PhotoInspectionFragment]: the list comes back from the database.
 */
object PhotoInspectionParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads back this one int, keeping the parcel's read position matched to
        // what was written.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<PhotoInspectionParcelableState> {
        override fun newArray(size: Int): Array<PhotoInspectionParcelableState?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): PhotoInspectionParcelableState {
            source.readInt()
            return PhotoInspectionParcelableState
        }
    }
}
