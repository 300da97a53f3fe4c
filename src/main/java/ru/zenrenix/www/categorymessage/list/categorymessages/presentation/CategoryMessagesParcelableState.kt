/*
 * Parcelable singleton that carries no data of its own: writing stores one int, and reading
 * consumes that int and returns the same shared object.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation

import android.os.Parcel
import android.os.Parcelable

object CategoryMessagesParcelableState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CategoryMessagesParcelableState> {
        override fun newArray(size: Int): Array<CategoryMessagesParcelableState?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): CategoryMessagesParcelableState {
            // Reads the int back so the parcel position stays in step with what writeToParcel
            // wrote.
            source.readInt()
            return CategoryMessagesParcelableState
        }
    }
}
