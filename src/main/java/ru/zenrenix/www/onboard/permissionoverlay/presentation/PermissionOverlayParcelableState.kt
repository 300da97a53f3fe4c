/*
 * Saved-state marker for the overlay step that carries no data. Writing puts one int into the
 * parcel, and reading consumes that int and returns the same singleton, so the two must stay
 * paired.
 */
package ru.zenrenix.www.onboard.permissionoverlay.presentation

import android.os.Parcel
import android.os.Parcelable

object PermissionOverlayParcelableState : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PermissionOverlayParcelableState> = object : Parcelable.Creator<PermissionOverlayParcelableState> {
        override fun createFromParcel(source: Parcel): PermissionOverlayParcelableState {
            source.readInt()
            return PermissionOverlayParcelableState
        }

        override fun newArray(size: Int): Array<PermissionOverlayParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
