/*
 * Carries the visibility flag, address texts, zones and stop count that renderOrderListAddress
 * displays.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

data class OrderListAddressItem(
    val isVisible: Boolean,
    val startAddress: String,
    val startAddressZone: String,
    val stopAddressSize: Int,
    val finishAddress: String,
    val finishAddressZone: String
)
