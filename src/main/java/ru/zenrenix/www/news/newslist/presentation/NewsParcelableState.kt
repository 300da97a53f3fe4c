/*
 * Parcelable singleton that carries no data: it writes one int, and its Creator reads that int
 * back and returns the same object, so parcel reads and writes stay balanced.
 */
package ru.zenrenix.www.news.newslist.presentation

import android.os.Parcel
import android.os.Parcelable

object NewsParcelableState : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewsParcelableState> = Creator()

    class Creator : Parcelable.Creator<NewsParcelableState> {
        override fun createFromParcel(parcel: Parcel): NewsParcelableState {
            parcel.readInt()
            return NewsParcelableState
        }

        override fun newArray(size: Int) = arrayOfNulls<NewsParcelableState>(size)
    }
}
