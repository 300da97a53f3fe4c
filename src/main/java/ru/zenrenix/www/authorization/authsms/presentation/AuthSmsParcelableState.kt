/*
 * Holds no data: this is a Parcelable singleton. writeToParcel writes a single int, and
 * createFromParcel reads it back and returns the same object, so restored state always resolves to
 * this instance.
 */
package ru.zenrenix.www.authorization.authsms.presentation

import android.os.Parcel
import android.os.Parcelable

object AuthSmsParcelableState : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AuthSmsParcelableState> = object : Parcelable.Creator<AuthSmsParcelableState> {
        override fun createFromParcel(source: Parcel): AuthSmsParcelableState {
            @Suppress("UNUSED_VARIABLE")
            val unused = source.readInt()
            return this@AuthSmsParcelableState
        }

        override fun newArray(size: Int): Array<AuthSmsParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
