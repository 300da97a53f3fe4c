/*
 * Saved-state marker for the write-permission step that holds no fields. writeToParcel stores a
 * single int, and createFromParcel reads that int back and returns the same singleton instance.
 */
package ru.zenrenix.www.onboard.permissionwrite.presentation

import android.os.Parcel
import android.os.Parcelable

object PermissionWriteParcelableState : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PermissionWriteParcelableState> = object : Parcelable.Creator<PermissionWriteParcelableState> {
        override fun createFromParcel(source: Parcel): PermissionWriteParcelableState {
            source.readInt()
            return PermissionWriteParcelableState
        }

        override fun newArray(size: Int): Array<PermissionWriteParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
