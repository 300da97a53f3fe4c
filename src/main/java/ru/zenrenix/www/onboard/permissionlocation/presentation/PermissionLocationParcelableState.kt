/*
 * Stateless Parcelable singleton whose parcel form is one int marker; restoring it always yields
 * the same object.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation

import android.os.Parcel
import android.os.Parcelable

object PermissionLocationParcelableState : Parcelable {

    private const val CONTENT_CODE: Int = 1

    @JvmField
    val CREATOR = object : Parcelable.Creator<PermissionLocationParcelableState> {
        override fun createFromParcel(source: Parcel): PermissionLocationParcelableState {
            // The marker is read and discarded so the parcel's position moves past what
            // writeToParcel wrote.
            source.readInt()

            return PermissionLocationParcelableState
        }

        override fun newArray(size: Int): Array<PermissionLocationParcelableState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(CONTENT_CODE)
    }
}
