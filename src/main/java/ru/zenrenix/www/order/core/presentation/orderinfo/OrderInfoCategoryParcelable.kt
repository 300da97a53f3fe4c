/*
 * Parcelable mirror of the order-info category, letting a category travel in a Bundle and be
 * turned back into the domain OrderInfoCategory. Six categories carry no data and are singletons:
 * each writes one int, and its creator reads that int and returns the same object, so equality
 * checks against the objects still hold after unparceling. The parking category is a data class
 * whose only parcel content is its parkingId. toOrderInfoCategory is the one way back to the
 * domain type, and OrderInfoFragment calls it on the category it receives.
 */
package ru.zenrenix.www.order.core.presentation.orderinfo

import android.os.Parcel
import android.os.Parcelable

import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoCategory

sealed class OrderInfoCategoryParcelable : Parcelable {

    /**
     * Singleton case: the written int is a fixed 1 that keeps every case writing one value; the
     * value is never used on read.
     */
    object CategoryCurrentParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryCurrentParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryCurrentParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryCurrentParcelable {
                // Consumes the int written by writeToParcel so that anything after it in the
                // parcel is read from the right position.
                parcel.readInt()
                return CategoryCurrentParcelable
            }

            override fun newArray(size: Int): Array<CategoryCurrentParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Same scheme as CategoryCurrentParcelable: one ignored int is written, and the singleton is
     * returned on read.
     */
    object CategoryFreeParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFreeParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryFreeParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryFreeParcelable {
                parcel.readInt()
                return CategoryFreeParcelable
            }

            override fun newArray(size: Int): Array<CategoryFreeParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object CategoryFreePreParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFreePreParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryFreePreParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryFreePreParcelable {
                parcel.readInt()
                return CategoryFreePreParcelable
            }

            override fun newArray(size: Int): Array<CategoryFreePreParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object CategoryMyPreParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryMyPreParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryMyPreParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryMyPreParcelable {
                parcel.readInt()
                return CategoryMyPreParcelable
            }

            override fun newArray(size: Int): Array<CategoryMyPreParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object CategoryMyQueueParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryMyQueueParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryMyQueueParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryMyQueueParcelable {
                parcel.readInt()
                return CategoryMyQueueParcelable
            }

            override fun newArray(size: Int): Array<CategoryMyQueueParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * Same one-int scheme as the other singletons, although toOrderCategoryParcelable gives this
     * category no counterpart.
     */
    object CategoryAuctionParcelable : OrderInfoCategoryParcelable() {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryAuctionParcelable> = Creator()

        class Creator : Parcelable.Creator<CategoryAuctionParcelable> {

            override fun createFromParcel(parcel: Parcel): CategoryAuctionParcelable {
                parcel.readInt()
                return CategoryAuctionParcelable
            }

            override fun newArray(size: Int): Array<CategoryAuctionParcelable?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    /**
     * This is the only case with a payload: parkingId is the sole value written and read, so write
     * and read order must stay matched if fields are added.
     */
    data class CategoryParkingParcelable(
        val parkingId: Int,
    ) : OrderInfoCategoryParcelable() {

        companion object {

            /**
             * Sits in a companion because this data class, unlike the singleton cases, needs
             * CREATOR as a static member of the class itself.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryParkingParcelable> = Creator()
        }

        class Creator : Parcelable.Creator<CategoryParkingParcelable> {

            /**
             * Each read builds a new instance; two instances with the same parkingId are equal
             * through data-class equals but are not the same object.
             */
            override fun createFromParcel(parcel: Parcel): CategoryParkingParcelable =
                CategoryParkingParcelable(parcel.readInt())

            override fun newArray(size: Int): Array<CategoryParkingParcelable?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(parkingId)
    }

    /**
     * Singletons are matched by equality against the objects, and parking is matched by type so
     * its parkingId carries over; for example, CategoryParkingParcelable(7) becomes
     * OrderInfoCategory.CategoryParking(7).
     */
    fun toOrderInfoCategory(): OrderInfoCategory =
        if (this == CategoryCurrentParcelable) {
            OrderInfoCategory.CategoryCurrent
        } else if (this == CategoryFreeParcelable) {
            OrderInfoCategory.CategoryFree
        } else if (this == CategoryFreePreParcelable) {
            OrderInfoCategory.CategoryFreePre
        } else if (this == CategoryMyPreParcelable) {
            OrderInfoCategory.CategoryMyPre
        } else if (this == CategoryMyQueueParcelable) {
            OrderInfoCategory.CategoryMyQueue
        } else if (this == CategoryAuctionParcelable) {
            OrderInfoCategory.CategoryAuction
        } else if (this is CategoryParkingParcelable) {
            OrderInfoCategory.CategoryParking(parkingId)
        } else {
            // All seven subclasses are handled above, so this branch is reached only if a subclass
            // is added without a matching branch.
            throw NoWhenBranchMatchedException()
        }
}
