/*
 * An ArrayList of SellPriority that also carries a version number and can be passed as
 * Serializable or through an Android Parcel. writeToParcel and the Parcel constructor must keep
 * the same order, version first and then the list, or reading will misalign.
 */
package ru.zenrenix.www.Storage.Priority

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.util.ArrayList

/**
 * Version and list elements go through the parcel; initialCapacity is dropped.
 */
data class SellPriorities(
        var initialCapacity: Int,
        var version: Int) : ArrayList<SellPriority>(initialCapacity),
        Serializable,
        Parcelable {

    /**
     * Sets only the starting capacity; version starts at 0.
     */
    constructor(count: Int) : this(count, 0)

    /**
     * Reads version before the list to match writeToParcel, and loads the elements with
     * SellPriority's class loader.
     */
    constructor(parcel: Parcel) : this() {
        this.version = parcel.readInt()
        parcel.readList(this, SellPriority::class.java.classLoader)
    }

    constructor() : this(0, 0) {
        this.version = 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeList(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this static CREATOR to rebuild instances; newArray returns null slots for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<SellPriorities> {
        override fun createFromParcel(parcel: Parcel): SellPriorities {
            return SellPriorities(parcel)
        }

        override fun newArray(size: Int): Array<SellPriorities?> {
            return arrayOfNulls(size)
        }
    }
}
