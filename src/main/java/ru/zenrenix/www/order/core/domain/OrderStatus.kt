/*
 * Lists order states from NEW through CLIENT_INSIDE to CANCELED, FINISHED and WAIT_REMOVING.
 */
package ru.zenrenix.www.order.core.domain

/**
 * Состояние заказа.
 */
enum class OrderStatus {
    NEW,
    WAIT_ACCEPT,
    ACCEPTED,
    MOVE_TO_ADDRESS,
    AT_PLACE,
    CLIENT_NOT_OUT,
    CLIENT_INSIDE,
    CALCULATED,
    CANCELED,
    FINISHED,
    WAIT_REMOVING
}
