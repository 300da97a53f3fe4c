/*
 * Order list sort choices, with no numeric codes attached.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderListSortTypeResponse {
    START_ADDRESS_DATE,
    DISTANCE
}
