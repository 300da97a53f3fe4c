package ru.zenrenix.www.mainactivity.domain

/**
 * An order of the driver as the main screen needs it: which order, and whether it is combined.
 */
data class MainActivityOrder(
    val orderId: Int,
    val isCombineOrder: Boolean = false
)
