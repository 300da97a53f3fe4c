/*
 * Sealed set of categories an order can be viewed under; every case is a singleton object except
 * parking, which carries a parking id.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

sealed class OrderInfoCategory {
    object CategoryCurrent : OrderInfoCategory()
    object CategoryFree : OrderInfoCategory()
    object CategoryFreePre : OrderInfoCategory()
    object CategoryMyPre : OrderInfoCategory()
    object CategoryMyQueue : OrderInfoCategory()
    object CategoryAuction : OrderInfoCategory()
    data class CategoryParking(val parkingId: Int) : OrderInfoCategory()
}
