/*
 * The fragment's parcelable state carries no data and is one shared object. Parceling writes a
 * single placeholder int. Unparceling reads that int back and returns the same object, so identity
 * survives a save and restore.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import android.os.Parcel
import android.os.Parcelable

internal object AddBankCardParcelableState : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<AddBankCardParcelableState> = Creator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<AddBankCardParcelableState> {

        override fun createFromParcel(parcel: Parcel): AddBankCardParcelableState {
            // Reads the int that writeToParcel wrote, so the parcel position stays in step for
            // whatever follows.
            parcel.readInt()
            return AddBankCardParcelableState
        }

        override fun newArray(size: Int): Array<AddBankCardParcelableState?> {
            return arrayOfNulls(size)
        }
    }
}
