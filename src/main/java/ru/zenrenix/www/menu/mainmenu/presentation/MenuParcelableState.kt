/*
 * A stateless singleton Parcelable used as the fragment's parcelable state type. Writing stores
 * one int; reading consumes that int and returns the same object, so the parcel's read position
 * stays in step with what was written.
 */
package ru.zenrenix.www.menu.mainmenu.presentation

import android.os.Parcel
import android.os.Parcelable

object MenuParcelableState : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuParcelableState> = object : Parcelable.Creator<MenuParcelableState> {
        override fun createFromParcel(source: Parcel): MenuParcelableState {
            source.readInt()
            return MenuParcelableState
        }

        override fun newArray(size: Int): Array<MenuParcelableState?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
