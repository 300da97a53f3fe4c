package ru.zenrenix.www.order.core.domain

/**
 * Тип сортировки списка заказов.
 */
enum class OrderListSortType {
    /**
     * Orders are sorted either by start address date or by distance.
     */
    START_ADDRESS_DATE, DISTANCE
}
