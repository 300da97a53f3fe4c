/*
 * Parcelable singleton with no state for the notification page. writeToParcel stores one int, and
 * createFromParcel reads it back to keep the parcel aligned and returns the same object every
 * time.
 */
package ru.zenrenix.www.onboard.permissionnotification.presentation

import android.os.Parcel
import android.os.Parcelable

object PermissionNotificationParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<PermissionNotificationParcelableState> {

        override fun newArray(size: Int): Array<PermissionNotificationParcelableState?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): PermissionNotificationParcelableState {
            source.readInt()
            return PermissionNotificationParcelableState
        }
    }
}
