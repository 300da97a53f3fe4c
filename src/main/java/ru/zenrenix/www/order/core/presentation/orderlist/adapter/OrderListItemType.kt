/*
 * Lists the four kinds of rows the order list can display.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.adapter

enum class OrderListItemType {
    REGULAR_ORDER,
    COMBINE_ORDER,
    AUCTION_ORDER,
    SPECIAL_EQUIPMENT_ORDER
}
