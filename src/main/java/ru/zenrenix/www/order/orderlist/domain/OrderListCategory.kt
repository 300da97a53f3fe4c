/*
 * Four fixed lists as singletons, plus parking lists as a data class that is equal when parkingId
 * matches.
 */
package ru.zenrenix.www.order.orderlist.domain

/**
 * The order list a screen shows.
 */
sealed class OrderListCategory {
    object CategoryFree : OrderListCategory()
    object CategoryFreePre : OrderListCategory()
    object CategoryMyQueue : OrderListCategory()
    object CategoryMyPre : OrderListCategory()
    data class CategoryParking(val parkingId: Int) : OrderListCategory()
}
