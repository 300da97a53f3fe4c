/*
 * Passes an account's id, name, balance, main flag and currency through an Android Parcel. Fields
 * are written in a fixed order, and CREATOR must read them back in that same order.
 */
package ru.zenrenix.www.core.presentation.account

import android.os.Parcel
import android.os.Parcelable

class AccountParcelable (
    val id: Long,
    val name: String,
    val sum: Float,
    val isMain: Boolean,
    val currency: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeString(name)
            writeFloat(sum)
            // The flag is stored as an Int of 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isMain) 1 else 0)
            writeString(currency)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountParcelable> {

            // The `!!` on both strings throws if a null string comes back from the parcel.
            override fun createFromParcel(source: Parcel): AccountParcelable =
                AccountParcelable(source.readLong(), source.readString()!!, source.readFloat(), source.readInt() != 0, source.readString()!!)

            override fun newArray(size: Int): Array<AccountParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
