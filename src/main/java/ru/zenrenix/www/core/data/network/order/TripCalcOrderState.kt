package ru.zenrenix.www.core.data.network.order

/**
 * The current order's stage as the server's trip calculation sees it.
 */
data class TripCalcOrderState(
    val orderId: Int,
    val isAccepted: Boolean,
    val isMoveToSource: Boolean,
    val isAtPlace: Boolean,
    val isInside: Boolean
)
