package ru.zenrenix.www.order.core.domain

/**
 * Where an opened order comes from: the driver's current order, one of the lists, or a parking.
 */
sealed class OrderCategory {
    object CategoryCurrent : OrderCategory()
    object CategoryFree : OrderCategory()
    object CategoryFreePre : OrderCategory()
    object CategoryMyQueue : OrderCategory()
    object CategoryMyPre : OrderCategory()
    data class CategoryParking(val parkingId: Int) : OrderCategory()
}
